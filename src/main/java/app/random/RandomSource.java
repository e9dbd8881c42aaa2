/*
 * Abstract RandomProvider subtype whose instances supply a java.util.Random.
 */
package app.random;

import java.util.Random;

public abstract class RandomSource extends RandomProvider {
    public abstract Random getRandom();
}
