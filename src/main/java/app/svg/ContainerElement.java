package app.svg;

/**
 * Base of the SVG elements that name their tag.
 */
public abstract class ContainerElement {
    public abstract String getNodeName();
}
