package app.image;

/**
 * The answer listener of a purchase acknowledge request.
 */
public final class ConsumeCallback {
}
