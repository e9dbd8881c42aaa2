/*
 * Text drawer that lays each string along an android Path. While the renderer is visible, it draws
 * with the fill paint, the stroke paint, or both, according to the state flags.
 */
package app.svg;

import android.graphics.Path;

/**
 * Draws text along a path.
 */
public final class TextPathElement extends TextDrawer {
    public final Path textPath;
    public final SvgRenderer renderer;

    public TextPathElement(SvgRenderer r, Path textPath, float offset) {
        super(r, offset, 0f);
        this.renderer = r;
        this.textPath = textPath;
    }

    @Override
    public final void drawText(String text) {
        if ((renderer.isVisible())) {
            if (renderer.state.hasFill)
                renderer.canvas.drawTextOnPath(text, textPath, x, y, renderer.state.fillPaint);
            if (renderer.state.hasStroke)
                renderer.canvas.drawTextOnPath(text, textPath, x, y, renderer.state.strokePaint);
        }
        // Runs even when nothing is drawn, so later strings keep their offset along the path; the
        // width always comes from the fill paint.
        x += renderer.state.fillPaint.measureText(text);
    }
}
