package com.weather.widget;

import androidx.palette.graphics.Palette;

import app.image.PurchaseQueue;

/** Runs on the loader's handler thread and hands the computed palettes back to the loader. */
public final class PaletteResultTask implements Runnable {
    public final PurchaseQueue queue;
    public final Palette[] palettes;
    public final int kind;

    public PaletteResultTask(PurchaseQueue queue, Palette[] palettes, int kind) {
        this.queue = queue;
        this.palettes = palettes;
        this.kind = kind;
    }

    @Override
    public void run() {
        ((PaletteLoader) queue.head).palettes = palettes;
    }
}
