package app.image;

import java.io.IOException;

// InputStream doesn't have a read() that behaves exactly how we want (+-1 or 0 to 255), so we wrap it here.
public interface StreamReader {

    int readShort() throws IOException;

    /**
     * Returns 0 to 255, and end of stream throws instead of returning -1.
     */
    short readByte() throws IOException;

    long skip(long total) throws IOException;
}
