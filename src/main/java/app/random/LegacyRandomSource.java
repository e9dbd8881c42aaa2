package app.random;

import java.util.Random;

/** Fallback for older platforms: one java.util.Random kept per thread. */
public final class LegacyRandomSource extends RandomSource {
    private final ThreadLocal<Random> implStorage = new ThreadLocal<Random>() {
        @Override
        protected Random initialValue() {
            return new Random();
        }
    };

    public LegacyRandomSource() {}

    @Override
    public Random getRandom() {
        return implStorage.get();
    }
}
