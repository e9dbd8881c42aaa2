package app.random;

public abstract class RandomProvider {
    public static final RandomCompanion companion = new RandomCompanion();
    public static final RandomSource randomSource;

    static {
        Integer apiLevel = i6.SdkVersion.apiLevel;
        // A null value or one below 34 selects LegacyRandomSource; otherwise ThreadLocalRandomSource is used.
        randomSource = (apiLevel != null && apiLevel.intValue() < 34) ? new LegacyRandomSource() : new p6.ThreadLocalRandomSource();
    }
}
