package app.random;

public abstract class RandomProvider {
    public static final RandomCompanion companion = new RandomCompanion();
    public static final RandomSource randomSource;

    static {
        Integer apiLevel = i6.SdkVersion.apiLevel;
        // A level below 34 selects LegacyRandomSource; no level, or 34 and up, uses ThreadLocalRandomSource.
        randomSource = (apiLevel != null && apiLevel.intValue() < 34) ? new LegacyRandomSource() : new p6.ThreadLocalRandomSource();
    }
}
