package app.svg;

import java.util.ArrayList;

/**
 * Collects the points of a path together with their tangent directions.
 */
public final class PathBuilder implements PathSink {
    public final ArrayList<PathPoint> subpaths = new ArrayList<>();      // collected points

    public PathPoint current = null;  // keep track of current point
    public boolean   needsMove = false;
    public boolean   absoluteMode = true;
    public int       lastIndex = -1;
    public boolean   pendingSegment;
    public float     startX;
    public float     startY;

    /**
     * The whole definition is enumerated inside the constructor and the last point is then
     * flushed. A null definition leaves subpaths empty.
     */
    public PathBuilder(SvgRenderer r, PathDefinition pathDef) {
        if (pathDef == null) {
            return;
        }
        pathDef.enumerate(this);

        // A close left its final point pending. That point merges in the tangent of the subpath's
        // first point and then replaces it.
        if (pendingSegment) {
            current.merge(subpaths.get(lastIndex));
            subpaths.set(lastIndex, current); // replaces the earlier point with an updated point object
            pendingSegment = false;
        }
        if (current != null) {                    // null when the path has no points
            subpaths.add(current);
        }
    }

    @Override
    public void moveTo(float x, float y) {
        if (pendingSegment) {
            current.merge(subpaths.get(lastIndex));
            subpaths.set(lastIndex, current); // replaces the earlier point with an updated point object
            pendingSegment = false;
        }
        if (current != null) {                    // null before the first point
            subpaths.add(current);
        }
        startX = x;
        startY = y;
        current = new PathPoint(x, y, 0, 0);
        // Records the index this start point will take once the next segment adds it; a later
        // close uses it.
        lastIndex = subpaths.size();
    }

    @Override
    public void lineTo(float x, float y) {
        // Requires a preceding moveTo, since current is null before one.
        current.addPoint(x, y);
        subpaths.add(current);
        // current still refers to the previous point here, so the tangent is the segment
        // direction. For example, (0,0) to (3,4) gives (0.6,0.8).
        current = new PathPoint(x, y,   x - current.pointX,    y - current.pointY);
        pendingSegment = false;
    }

    @Override
    public void arcTo(float rx, float ry, float xAxisRotation, boolean largeArcFlag, boolean sweepFlag, float x, float y) {
        // If addArc emits cubics through this sink, cubicTo records only the first one's start
        // point, and later arc pieces just move current.
        this.needsMove = true;
        this.absoluteMode = false;
        SvgRenderer.addArc(this.current.pointX, this.current.pointY, rx, ry, xAxisRotation, largeArcFlag, sweepFlag, x, y, this);
        this.absoluteMode = true;
        pendingSegment = false;
    }

    @Override
    public void cubicTo(float x1, float y1, float x2, float y2, float x3, float y3) {
        if (this.absoluteMode || this.needsMove) {
            current.addPoint(x1, y1);
            subpaths.add(current);
            needsMove = false;
        }
        // The end tangent points from the second control point to the end point.
        current = new PathPoint(x3, y3, x3 - x2, y3 - y2);
        pendingSegment = false;
    }

    @Override
    public void quadTo(float x1, float y1, float x2, float y2) {
        current.addPoint(x1, y1);
        subpaths.add(current);
        // The end tangent points from the control point to the end point.
        current = new PathPoint(x2, y2, x2 - x1, y2 - y1);
        pendingSegment = false;
    }

    @Override
    public void close() {
        subpaths.add(current);
        // Join last current point with starting point to create a closed segment.
        this.lineTo(startX, startY);
        // Set after lineTo, which clears it, so the next moveTo or the constructor merges the
        // closing point into the subpath start.
        pendingSegment = true;
    }
}
