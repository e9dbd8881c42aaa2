package transcode;

/**
 * No conversion needed: the resource already has the class asked for.
 */
public final class IdentityTranscoder implements Transcoder {
    public static final IdentityTranscoder INSTANCE = new IdentityTranscoder();
}
