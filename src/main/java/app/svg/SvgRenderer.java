package app.svg;

import android.graphics.Canvas;
import android.graphics.Paint;

/**
 * Drawing state shared by the SVG element helpers: the canvas, the current paints and the arc
 * conversion used by the path helpers.
 */
public class SvgRenderer {
    public Canvas canvas;
    public RenderState state = new RenderState();

    /**
     * Paints and visibility of the element being drawn.
     */
    public static class RenderState {
        public boolean hasFill;
        public boolean hasStroke;
        public Paint fillPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        public Paint strokePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        public boolean visible = true;
    }

    public boolean isVisible() {
        return state.visible;
    }

    /**
     * Hands the elliptical arc from (lastX, lastY) to (x, y) to the sink as cubic Bézier pieces of
     * at most 90 degrees each (endpoint to centre conversion of the SVG implementation notes).
     */
    public static void addArc(float lastX, float lastY, float rx, float ry, float angle, boolean largeArcFlag,
                              boolean sweepFlag, float x, float y, PathSink sink) {
        if (lastX == x && lastY == y) {
            return;
        }
        if (rx == 0 || ry == 0) {
            sink.lineTo(x, y);
            return;
        }
        double rX = Math.abs(rx), rY = Math.abs(ry);
        double rad = Math.toRadians(angle % 360.0);
        double cos = Math.cos(rad), sin = Math.sin(rad);
        double dx2 = (lastX - x) / 2.0, dy2 = (lastY - y) / 2.0;
        double x1 = cos * dx2 + sin * dy2;
        double y1 = -sin * dx2 + cos * dy2;
        double check = (x1 * x1) / (rX * rX) + (y1 * y1) / (rY * rY);
        if (check > 1) {
            // radii too small for the end points: scale them up just enough
            rX *= Math.sqrt(check);
            rY *= Math.sqrt(check);
        }
        double rxSq = rX * rX, rySq = rY * rY, x1Sq = x1 * x1, y1Sq = y1 * y1;
        double sq = (rxSq * rySq - rxSq * y1Sq - rySq * x1Sq) / (rxSq * y1Sq + rySq * x1Sq);
        double coef = (largeArcFlag == sweepFlag ? -1 : 1) * Math.sqrt(Math.max(0, sq));
        double cx1 = coef * (rX * y1 / rY);
        double cy1 = coef * -(rY * x1 / rX);
        double cx = (lastX + x) / 2.0 + (cos * cx1 - sin * cy1);
        double cy = (lastY + y) / 2.0 + (sin * cx1 + cos * cy1);
        double ux = (x1 - cx1) / rX, uy = (y1 - cy1) / rY;
        double vx = (-x1 - cx1) / rX, vy = (-y1 - cy1) / rY;
        double start = Math.atan2(uy, ux);
        double extent = Math.atan2(ux * vy - uy * vx, ux * vx + uy * vy);
        if (!sweepFlag && extent > 0) {
            extent -= 2 * Math.PI;
        } else if (sweepFlag && extent < 0) {
            extent += 2 * Math.PI;
        }
        int n = (int) Math.ceil(Math.abs(extent) / (Math.PI / 2) - 1e-9);
        if (n == 0) {
            return;
        }
        double step = extent / n;
        double k = 4.0 / 3.0 * Math.tan(step / 4);
        double a = rX * cos, b = -rY * sin, c = rX * sin, d = rY * cos;
        for (int i = 0; i < n; i++) {
            double a1 = start + i * step, a2 = a1 + step;
            double c1 = Math.cos(a1), s1 = Math.sin(a1), c2 = Math.cos(a2), s2 = Math.sin(a2);
            double p1x = c1 - k * s1, p1y = s1 + k * c1;
            double p2x = c2 + k * s2, p2y = s2 - k * c2;
            float ex = i == n - 1 ? x : (float) (cx + a * c2 + b * s2);
            float ey = i == n - 1 ? y : (float) (cy + c * c2 + d * s2);
            sink.cubicTo((float) (cx + a * p1x + b * p1y), (float) (cy + c * p1x + d * p1y),
                    (float) (cx + a * p2x + b * p2y), (float) (cy + c * p2x + d * p2y), ex, ey);
        }
    }
}
