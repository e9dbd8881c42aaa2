package app.image;

/**
 * Hands Glide's two abstract methods on to sampleSize and scale, the names the strategies here
 * override. A sample size of 1 stands for MEMORY rounding and 2 for QUALITY.
 */
public abstract class DownsampleStrategy extends com.bumptech.glide.load.resource.bitmap.DownsampleStrategy {
    public static final boolean SCALING_SUPPORTED = android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.KITKAT;
    public static final DownsampleStrategy FIT_CENTER = new InSampleSizeStrategy();

    public abstract int sampleSize(int sourceWidth, int sourceHeight, int requestedWidth, int requestedHeight);

    public abstract float scale(int sourceWidth, int sourceHeight, int requestedWidth, int requestedHeight);

    @Override
    public float getScaleFactor(int sourceWidth, int sourceHeight, int requestedWidth, int requestedHeight) {
        return scale(sourceWidth, sourceHeight, requestedWidth, requestedHeight);
    }

    @Override
    public SampleSizeRounding getSampleSizeRounding(int sourceWidth, int sourceHeight, int requestedWidth, int requestedHeight) {
        return sampleSize(sourceWidth, sourceHeight, requestedWidth, requestedHeight) == 1 ? SampleSizeRounding.MEMORY : SampleSizeRounding.QUALITY;
    }
}
