package app.image;

import java.io.IOException;

/** Thrown by the buffer header reader when no bytes are left to read. */
public final class EndOfDataException extends IOException {
    public EndOfDataException() {
        super("Unexpectedly reached end of a file");
    }
}
