package p6;

import java.util.Random;
import java.util.concurrent.ThreadLocalRandom;

import app.random.RandomSource;

/** Platform random for API 34 and up: the current thread's ThreadLocalRandom. */
public final class ThreadLocalRandomSource extends RandomSource {
    public ThreadLocalRandomSource() {}

    @Override
    public Random getRandom() {
        return ThreadLocalRandom.current();
    }
}
