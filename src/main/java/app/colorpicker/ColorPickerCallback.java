package app.colorpicker;

/**
 * Hands the colour picked in the custom-colour dialog to its fragment.
 */
public final class ColorPickerCallback {
    public final ColorPickerFragment fragment;

    public ColorPickerCallback(ColorPickerFragment fragment) {
        this.fragment = fragment;
    }

    public void onColorPicked(int color) {
        fragment.onColorSelected(color);
    }
}
