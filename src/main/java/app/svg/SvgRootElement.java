/*
 * Root svg node: a viewport container that adds x, y, width and height lengths for its view.
 */
package app.svg;

/**
 * SVG root element
 */
public final class SvgRootElement extends ViewportContainer {
    public LengthValue viewHeight;
    public LengthValue viewWidth;
    public LengthValue viewY;
    public LengthValue viewX;

    @Override
    public final String getNodeName() {
        return "svg";
    }

}
