package app.svg;

/**
 * A path point with a position and a normalised tangent direction.
 */
public final class PathPoint
{
    public final float   pointX;
    public final float   pointY;
    public float         tangentX = 0f;
    public float         tangentY = 0f;
    public boolean       cusp = false;     // Indicates might be a cusp at this point

    public PathPoint(float x, float y, float tanx, float tany)
    {
        pointX = x;
        pointY = y;
        // A zero-length tangent stays (0,0) instead of dividing by zero. For example, (3,4)
        // normalises to (0.6,0.8).
        double mag = Math.sqrt(tanx*tanx + tany*tany);
        if (mag != 0) {
            tangentX = (float) (tanx / mag);
            tangentY = (float) (tany / mag);
        }
    }

    /**
     * Adds the unit direction toward (x,y) to the tangent without renormalising, so the sum can be
     * up to 2 long.
     */
    public final void addPoint(float x, float y)
    {
        float tanx = x - pointX;
        float tany = y - pointY;
        double mag = Math.sqrt(tanx*tanx + tany*tany);
        if (mag != 0) {
            tanx = (float) (tanx / mag);
            tany = (float) (tany / mag);
        }
        // add the normalised tangents together
        if (tanx == -tangentX && tany == -tangentY) {
            // we have a cusp!
            cusp = true;
            tangentX = -tany;  // chose an arbitrary orthogonal direction
            tangentY = tanx;
        } else {
            tangentX += tanx;
            tangentY += tany;
        }
    }

    public final void merge(PathPoint segment)
    {
        // Exactly opposite tangents would sum to zero, so a perpendicular is used and the point is
        // flagged as a cusp. The test is exact float equality.
        if (segment.tangentX == -tangentX && segment.tangentY == -tangentY) {
            cusp = true;
            tangentX = -segment.tangentY;
            tangentY = segment.tangentX;
        } else {
            tangentX += segment.tangentX;
            tangentY += segment.tangentY;
        }
    }

    @Override
    public final String toString()
    {
        return "("+pointX+","+pointY+" "+tangentX+","+tangentY+")";
    }
}
