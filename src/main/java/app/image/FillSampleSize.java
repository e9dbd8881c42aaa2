/*
 * Always reports a sample size of 2 and scales by the larger of the two requested-to-source
 * ratios.
 */
package app.image;

public final class FillSampleSize extends DownsampleStrategy {
    @Override
    public int sampleSize(int sourceWidth, int sourceHeight, int requestedWidth, int requestedHeight) {
        return 2;
    }

    @Override
    public float scale(int sourceWidth, int sourceHeight, int requestedWidth, int requestedHeight) {
        float widthPercent = requestedWidth / (float) sourceWidth;
        float heightPercent = requestedHeight / (float) sourceHeight;
        // For a 400x200 source and a 100x100 request, the ratios 0.25 and 0.5 give 0.5.
        return Math.max(widthPercent, heightPercent);
    }
}
