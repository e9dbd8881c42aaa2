package app.image;

public final class InSampleSizeStrategy extends DownsampleStrategy {
    @Override
    public int sampleSize(int sourceWidth, int sourceHeight, int requestedWidth, int requestedHeight) {
        if (DownsampleStrategy.SCALING_SUPPORTED) {
            return 2;
        } else {
            return 1;
        }
    }

    @Override
    public float scale(int sourceWidth, int sourceHeight, int requestedWidth, int requestedHeight) {
        if (DownsampleStrategy.SCALING_SUPPORTED) {
            // With scaling supported, the smaller ratio keeps the whole source inside the
            // requested box.
            float densityMultiplier = Math.min((float) requestedWidth / sourceWidth, (float) requestedHeight / sourceHeight);
            return densityMultiplier;

        }

        // Integer division rounds each ratio down: 1000x800 into 300x300 gives max(2, 3) = 3,
        // highestOneBit(3) = 2, so the scale is 0.5.
        int powerOfTwoSampleSize = Math.max(sourceHeight / requestedHeight, sourceWidth / requestedWidth);
        // BitmapFactory only accepts powers of 2. Find the power of 2 result that results in a
        // sample size less than the target sample size.
        int powerOfTwo = powerOfTwoSampleSize == 0 ? 1 : Integer.highestOneBit(powerOfTwoSampleSize);
        return (powerOfTwo != 0) ? 1f / powerOfTwo : 1;
    }
}
