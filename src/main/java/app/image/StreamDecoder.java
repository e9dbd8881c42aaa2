/*
 * Decodes an InputStream through the Downsampler after layering a buffered stream, an
 * exception-capturing stream and a mark-enforcing stream over it. A PurchaseQueue carries the
 * buffered stream in tail and the exception catcher in head, so the decode callbacks can fix the
 * mark limit and rethrow read errors that the catcher captured. The pooled wrappers are released
 * once decoding ends, whether it succeeds or fails.
 */
package app.image;

import com.bumptech.glide.load.Options;
import com.bumptech.glide.load.ResourceDecoder;
import com.bumptech.glide.load.engine.Resource;
import com.bumptech.glide.load.engine.bitmap_recycle.ArrayPool;
import com.bumptech.glide.load.resource.bitmap.Downsampler;
import com.bumptech.glide.load.resource.bitmap.RecyclableBufferedInputStream;
import com.bumptech.glide.util.ExceptionPassthroughInputStream;
import com.bumptech.glide.util.MarkEnforcingInputStream;

import java.io.IOException;
import java.io.InputStream;

/**
 * Decodes an {@link InputStream} into a resource.
 */
public final class StreamDecoder implements ResourceDecoder {
    public final Downsampler downsampler;
    public final ArrayPool byteArrayPool;

    public StreamDecoder(Downsampler downsampler, ArrayPool byteArrayPool) {
        this.downsampler = downsampler;
        this.byteArrayPool = byteArrayPool;
    }

    @Override
    public Resource decode(Object source, int width, int height, Options options) throws IOException {
        InputStream stream = (InputStream) source;
        // Wrap the source in a buffered stream unless it already is one

        RecyclableBufferedInputStream bufferedStream;
        // True only when this call created the buffered stream; a caller-supplied one is left for
        // the caller to release.
        final boolean ownsBufferedStream;
        if (stream instanceof RecyclableBufferedInputStream) {
            bufferedStream = (RecyclableBufferedInputStream) stream;
            ownsBufferedStream = false;
        } else {
            bufferedStream = new RecyclableBufferedInputStream(stream, byteArrayPool);
            ownsBufferedStream = true;
        }

        // Reuse a pooled exception catcher when one is available
        ExceptionPassthroughInputStream exceptionCatcher = ExceptionPassthroughInputStream.obtain(bufferedStream);

        MarkEnforcingInputStream markEnforcingStream = new MarkEnforcingInputStream(exceptionCatcher);

        PurchaseQueue callbacks = new PurchaseQueue();
        callbacks.tail = bufferedStream;
        callbacks.head = exceptionCatcher;

        try {
            // If the catcher holds a read error, onDecodeComplete returns the decoded bitmap to
            // the pool and rethrows that IOException out of this call.
            return downsampler.decode(markEnforcingStream, width, height, options, callbacks);
        } finally {
            exceptionCatcher.release();
            if (ownsBufferedStream) {
                bufferedStream.release();
            }
        }
    }

    @Override
    public boolean handles(Object s, Options options) {
        // The cast throws ClassCastException for any non-null source that is not an InputStream.
        InputStream source = (InputStream) s;

        // Every stream is accepted
        return true;
    }
}
