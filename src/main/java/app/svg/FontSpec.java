package app.svg;

/**
 * The font shorthand of a style.
 */
public class FontSpec {
}
