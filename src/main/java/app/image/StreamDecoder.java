package app.image;

import engine.Resource;
import load.Options;
import load.ResourceDecoder;
import pool.ArrayPool;
import util.ExceptionCatchingStream;
import util.MarkEnforcingStream;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayDeque;

/**
 * Decodes an {@link InputStream} into a resource.
 */
public final class StreamDecoder implements ResourceDecoder {
    public final Downsampler downsampler;
    public final ArrayPool bitmapPool;

    public StreamDecoder(Downsampler downsampler, ArrayPool byteArrayPool) {
        this.downsampler = downsampler;
        bitmapPool = byteArrayPool;
    }

    @Override
    public Resource decode(Object source, int width, int height, Options options) throws IOException {
        InputStream stream = (InputStream) source;
        // Wrap the source in a buffered stream unless it already is one

        BufferedStream bufferedStream;
        // Only a buffered stream created here is released here. One passed in belongs to the
        // caller.
        final boolean ownsBufferedStream;
        if (stream instanceof BufferedStream) {
            bufferedStream = (BufferedStream) stream;
            ownsBufferedStream = false;
        } else {
            bufferedStream = new BufferedStream(stream, bitmapPool);
            ownsBufferedStream = true;
        }

        // Reuse a pooled exception catcher when one is available
        ArrayDeque pool = ExceptionCatchingStream.pool;
        ExceptionCatchingStream exceptionCatcher;
        // The shared pool is locked for the poll because other decodes may take or return catchers
        // at the same time.
        synchronized (pool) {
            exceptionCatcher = (ExceptionCatchingStream) pool.poll();
        }
        if (exceptionCatcher == null) {
            exceptionCatcher = new ExceptionCatchingStream();
        }
        exceptionCatcher.stream = bufferedStream;

        MarkEnforcingStream exceptionStream = new MarkEnforcingStream(exceptionCatcher);

        // The buffered stream goes in tail and the catcher in head, matching the casts in
        // onObtainBounds and onDecodeComplete.
        PurchaseQueue callbacks = new PurchaseQueue();
        callbacks.tail = bufferedStream;
        callbacks.head = exceptionCatcher;

        try {
            return downsampler.decode(new StreamImageReader(exceptionStream, downsampler.parsers, downsampler.arrayPool), width, height, options, callbacks);
        } finally {
            exceptionCatcher.release();
            if (ownsBufferedStream) {
                bufferedStream.release();
            }
        }
    }

    @Override
    public boolean handles(Object s, Options options) {
        InputStream source = (InputStream) s;

        // Every stream is accepted
        return true;
    }
}
