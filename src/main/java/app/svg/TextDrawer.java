package app.svg;

/**
 * Draws runs of text, keeping the position where the next run starts.
 */
public abstract class TextDrawer {
    public float x;
    public float y;

    public TextDrawer(SvgRenderer renderer, float x, float y) {
        this.x = x;
        this.y = y;
    }

    public abstract void drawText(String text);
}
