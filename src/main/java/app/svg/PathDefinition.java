package app.svg;

/**
 * A path that replays its segments into a sink, one call per segment.
 */
public interface PathDefinition {
    void enumerate(PathSink sink);
}
