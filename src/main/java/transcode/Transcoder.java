package transcode;

/**
 * Converts one resource class to another; the registry hands these out.
 */
public interface Transcoder {
}
