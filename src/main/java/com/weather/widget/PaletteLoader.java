package com.weather.widget;

import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Looper;

import androidx.palette.graphics.Palette;

import app.image.PurchaseQueue;

/**
 * Computes the palettes of the weather widget's pictures and hands them to the handler's thread,
 * where they land in palettes.
 */
public class PaletteLoader {
    public Handler handler = new Handler(Looper.getMainLooper());
    public volatile Palette[] palettes;

    public void load(Bitmap[] bitmaps) {
        Palette[] result = new Palette[bitmaps.length];
        for (int i = 0; i < bitmaps.length; i++) {
            result[i] = Palette.from(bitmaps[i]).generate();
        }
        new PurchaseQueue(this, result).back("palette");
    }
}
