/*
 * Paint made of one packed ARGB int; toString prints eight lowercase hex digits, for example
 * 0xFF000000 gives #ff000000.
 */
package app.svg;

public final class ColorValue extends PaintValue {
    public static final ColorValue TRANSPARENT   = new ColorValue(0x00000000);
    public static final ColorValue   BLACK       = new ColorValue(0xFF000000);
    public final int argb;

    public ColorValue(int argb) {
        this.argb = argb;
    }

    @Override
    public final String toString() {
        return String.format("#%08x", argb);
    }
}
