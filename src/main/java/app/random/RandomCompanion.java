package app.random;

/** The shared default random, as the companion of RandomProvider. */
public final class RandomCompanion {
    public RandomCompanion() {}
}
