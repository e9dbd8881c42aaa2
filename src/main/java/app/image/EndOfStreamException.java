package app.image;

import java.io.IOException;

/** Thrown by the stream header reader when the stream ends before a byte could be read. */
public final class EndOfStreamException extends IOException {
    public EndOfStreamException() {
        super("Unexpectedly reached end of a file");
    }
}
