package scale;

import android.graphics.Point;
import android.graphics.RectF;

/** Computes the scale that fits the given bounds to a target size. */
public interface ScaleProvider {
    float computeScale(Point targetSize, RectF bounds);
}
