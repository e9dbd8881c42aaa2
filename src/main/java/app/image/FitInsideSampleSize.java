/*
 * Takes the FIT_CENTER scale but caps it at 1, so the reported scale never exceeds the source
 * size; the sample size is 2 whenever that capped scale is exactly 1.
 */
package app.image;

public final class FitInsideSampleSize extends DownsampleStrategy {
    @Override
    public int sampleSize(int sourceWidth, int sourceHeight, int requestedWidth, int requestedHeight) {
        float exactScaleFactor = scale(sourceWidth, sourceHeight, requestedWidth, requestedHeight);
        if (exactScaleFactor == 1f) {
            return 2;
        } else {
            return DownsampleStrategy.FIT_CENTER.sampleSize(sourceWidth, sourceHeight, requestedWidth, requestedHeight);
        }
    }

    @Override
    public float scale(int sourceWidth, int sourceHeight, int requestedWidth, int requestedHeight) {
        float exactScaleFactor = DownsampleStrategy.FIT_CENTER.scale(sourceWidth, sourceHeight, requestedWidth, requestedHeight);
        // A FIT_CENTER scale of 2.5 becomes 1, while 0.4 stays 0.4.
        return Math.min(1, exactScaleFactor);
    }
}
