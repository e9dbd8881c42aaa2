package app.svg;

/**
 * A value for fill, stroke and the other paint properties.
 */
public abstract class PaintValue {
}
