package i6;

/** The platform API level, read once. */
public final class a_2 {
    public static final Integer a = Integer.valueOf(android.os.Build.VERSION.SDK_INT);

    private a_2() {}
}
