/*
 * Colour picker dialog fragment made by newInstance, whose palette view is wired to the fragment
 * in onCreateView. A pick reaches onColorSelected, which records the colour, tells listener if one
 * is set and closes the dialog. showCustomDialog is a separate static path: it builds an RGB
 * slider dialog on an Activity and returns its colour through a ColorPickerCallback, which calls
 * onColorSelected on its fragment.
 */
package app.colorpicker;

import android.app.Activity;
import android.app.AlertDialog;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.SeekBar;

import androidx.fragment.app.DialogFragment;

import com.extra.preferencelib.preferences.colorpicker.ui.ColorPickerPalette;

/**
 * Colour picker dialog: a palette of colors with the current one marked, plus a custom-colour
 * swatch that opens showCustomDialog. The pick goes to listener.
 */
public class ColorPickerFragment extends DialogFragment {
    /**
     * Empty by default, so a fragment made without newInstance has no colours rather than a null
     * array.
     */
    public int[] colors = new int[0];
    public int selectedColor;
    public Listener listener;

    public interface Listener {
        void onColorSelected(int color);
    }

    public static ColorPickerFragment newInstance(int[] colors, int selectedColor) {
        ColorPickerFragment fragment = new ColorPickerFragment();
        // The arguments are kept only in fields, not in a Bundle, so a fragment recreated by the
        // system starts with the defaults.
        fragment.colors = colors;
        fragment.selectedColor = selectedColor;
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        ColorPickerPalette palette = new ColorPickerPalette(requireContext());
        palette.init(this);
        return palette;
    }

    public void onColorSelected(int color) {
        selectedColor = color;
        // listener is optional, and dismiss runs only while a dialog exists, so a pick also works
        // when the fragment is not shown as a dialog.
        if (listener != null) {
            listener.onColorSelected(color);
        }
        if (getDialog() != null) {
            dismiss();
        }
    }

    /**
     * Shows red, green and blue sliders starting at selectedColor; OK hands the colour to callback.
     */
    public static void showCustomDialog(Activity activity, int[] colors, int selectedColor, ColorPickerCallback callback) {
        LinearLayout layout = new LinearLayout(activity);
        layout.setOrientation(LinearLayout.VERTICAL);
        View preview = new View(activity);
        // OR-ing in 0xFF000000 forces full alpha, so a transparent colour still previews opaque:
        // 0x00336699 becomes 0xFF336699.
        preview.setBackgroundColor(selectedColor | 0xFF000000);
        layout.addView(preview, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 120));
        SeekBar[] bars = new SeekBar[3];
        // Each slider starts at one channel of selectedColor, 0 to 255, which matches setMax(255).
        int[] start = {Color.red(selectedColor), Color.green(selectedColor), Color.blue(selectedColor)};
        for (int i = 0; i < 3; i++) {
            bars[i] = new SeekBar(activity);
            bars[i].setMax(255);
            bars[i].setProgress(start[i]);
            bars[i].setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
                @Override
                public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                    // All three bars are read on every change, not just the moved one, and
                    // Color.rgb always gives alpha 255.
                    preview.setBackgroundColor(Color.rgb(bars[0].getProgress(), bars[1].getProgress(), bars[2].getProgress()));
                }

                @Override
                public void onStartTrackingTouch(SeekBar seekBar) {
                }

                @Override
                public void onStopTrackingTouch(SeekBar seekBar) {
                }
            });
            layout.addView(bars[i]);
        }
        // The colour is read from the bars only when OK is pressed. Cancel has a null listener, so
        // it closes without calling back.
        new AlertDialog.Builder(activity).setView(layout)
                .setPositiveButton(android.R.string.ok, (dialog, which) -> callback.onColorPicked(
                        Color.rgb(bars[0].getProgress(), bars[1].getProgress(), bars[2].getProgress())))
                .setNegativeButton(android.R.string.cancel, null).show();
    }
}
