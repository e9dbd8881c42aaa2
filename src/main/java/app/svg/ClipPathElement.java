package app.svg;

/**
 * SVG clipPath element
 */
public final class ClipPathElement extends ContainerElement implements ClipSource
{
    public Boolean userSpace;  // null when not specified

    /**
     * SVG tag names are case-sensitive, hence the capital P.
     */
    @Override
    public final String getNodeName() {
        return "clipPath";
    }

}
