package app.svg;

/**
 * Base of the SVG elements that name their tag.
 */
public abstract class ShapeElement {
    public abstract String getNodeName();
}
