/*
 * Builds one row of equal square swatches from fragment.colors, each a TextView filled with its
 * colour; clicking a swatch calls fragment.onColorSelected with that colour. The swatch that
 * equals selectedColor shows a check mark. A final "+" view gets a ViewClickDispatcher of kind 6.
 * init removes the old children first, so calling it again rebuilds the row.
 */
package com.extra.preferencelib.preferences.colorpicker.ui;

import android.content.Context;
import android.graphics.Color;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.colorpicker.ColorPickerFragment;
import app.ui.listener.ViewClickDispatcher;

/**
 * Row of colour swatches of a ColorPickerFragment, the selected one marked, and a last "+" swatch
 * that opens the custom-colour dialog.
 */
public class ColorPickerPalette extends LinearLayout {
    public ColorPickerFragment pickerFragment;

    public ColorPickerPalette(Context context) {
        super(context);
        setOrientation(HORIZONTAL);
    }

    public void init(ColorPickerFragment fragment) {
        pickerFragment = fragment;
        removeAllViews();
        // 40dp in pixels; at density 2.0 this is 80 px.
        int size = (int) (40 * getResources().getDisplayMetrics().density);
        for (int color : fragment.colors) {
            TextView swatch = new TextView(getContext());
            swatch.setBackgroundColor(color);
            swatch.setGravity(android.view.Gravity.CENTER);
            swatch.setText(color == fragment.selectedColor ? "\u2713" : "");
            // Weighted channel sum, 0 to 255000; above 128000 the text is black. Pure yellow
            // (255,255,0) gives 76245 + 149685 = 225930, so its mark is black.
            swatch.setTextColor(Color.red(color) * 299 + Color.green(color) * 587 + Color.blue(color) * 114 > 128000 ? Color.BLACK : Color.WHITE);
            swatch.setOnClickListener(v -> fragment.onColorSelected(color));
            addView(swatch, new LayoutParams(size, size));
        }
        TextView custom = new TextView(getContext());
        custom.setText("+");
        custom.setGravity(android.view.Gravity.CENTER);
        custom.setOnClickListener(new ViewClickDispatcher(this, 6));
        addView(custom, new LayoutParams(size, size));
    }
}
