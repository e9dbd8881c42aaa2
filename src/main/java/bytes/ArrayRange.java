package bytes;

/** The backing array of a buffer with the range in use. */
public final class ArrayRange {
    public final byte[] data;
    public final int offset;
    public final int limit;

    public ArrayRange(byte[] data, int offset, int limit) {
        this.data = data;
        this.offset = offset;
        this.limit = limit;
    }
}
