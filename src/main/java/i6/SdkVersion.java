package i6;

/** The platform API level, read once. */
public final class SdkVersion {
    public static final Integer apiLevel = Integer.valueOf(android.os.Build.VERSION.SDK_INT);

    private SdkVersion() {}
}
