package app.svg;

/**
 * An element that establishes a viewport and holds other elements.
 */
public abstract class ViewportContainer extends ContainerElement {
}
