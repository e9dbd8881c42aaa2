package app.random;

public abstract class RandomProvider {
    public static final RandomCompanion companion = new RandomCompanion();
    public static final RandomSource randomSource;

    static {
        Integer num = i6.a_2.a;
        // A null value or one below 34 selects LegacyRandomSource; otherwise ThreadLocalRandomSource is used.
        randomSource = (num != null && num.intValue() < 34) ? new LegacyRandomSource() : new p6.ThreadLocalRandomSource();
    }
}
