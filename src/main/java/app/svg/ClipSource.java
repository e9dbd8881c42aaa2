package app.svg;

/**
 * Marks an element that can serve as a clip.
 */
public interface ClipSource {
}
