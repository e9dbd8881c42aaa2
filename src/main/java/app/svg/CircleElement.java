/*
 * SVG circle node holding centre coordinates and radius as lengths, named "circle".
 */
package app.svg;

/**
 * SVG circle element
 */
public final class CircleElement extends ShapeElement {
    public LengthValue centerX;
    public LengthValue centerY;
    public LengthValue radius;

    @Override
    public final String getNodeName() {
        return "circle";
    }

}
