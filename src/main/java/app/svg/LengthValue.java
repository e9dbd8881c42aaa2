package app.svg;

/**
 * A length with its unit code (1 is a plain number of user units).
 */
public final class LengthValue {
    public final float value;
    public final int unit;

    public LengthValue(float value) {
        this(value, 1);
    }

    public LengthValue(float value, int unit) {
        this.value = value;
        this.unit = unit;
    }
}
