/*
 * Bundles several fixed behaviours in one class: logging to standard output, a cache key update
 * that writes nothing, a scale of 1, an anchor ratio of 0.5, and a transcoder that copies or
 * shares the bytes of a GIF drawable's buffer and wraps them in a resource.
 */
package app.logging;

import app.image.WrappedResource;

import android.graphics.Point;
import android.graphics.RectF;

import anchor.AnchorProvider;

import bytes.ArrayRange;

import com.bumptech.glide.load.engine.Resource;
import com.bumptech.glide.load.resource.gif.GifDrawable;

import java.nio.ByteBuffer;
import java.security.MessageDigest;
import java.util.logging.Level;

import com.bumptech.glide.load.Option.CacheKeyUpdater;
import com.bumptech.glide.load.Options;

import util.dispatch.Logger;

import scale.ScaleProvider;

import com.bumptech.glide.load.resource.transcode.ResourceTranscoder;

public final class LoggingByteBufferDecoder implements ResourceTranscoder, ScaleProvider, AnchorProvider, CacheKeyUpdater, Logger {
    @Override
    public void log(Level level, String message) {
        System.out.println("[" + level + "] " + message);
    }

    @Override
    public void log(Level level, String message, Throwable throwable) {
        System.out.println("[" + level + "] " + message);
        // The stack trace goes to the same stream as the message so the two appear together.
        throwable.printStackTrace(System.out);
    }

    /**
     * Nothing is written to the digest, so the option value never changes a cache key.
     */
    @Override
    public void update(byte[] key, Object value, MessageDigest messageDigest) {
    }

    @Override
    public float computeScale(Point targetSize, RectF bounds) {
        return 1.0F;
    }

    @Override
    public float getAnchorRatio() {
        return 0.5F;
    }

    @Override
    public Resource transcode(Resource resource, Options options) {
        ByteBuffer byteBuffer = ((GifDrawable) resource.get()).getBuffer();
        // Only a writable, array-backed buffer exposes its backing array directly
        ArrayRange slice;
        if (!byteBuffer.isReadOnly() && byteBuffer.hasArray()) {
            slice = new ArrayRange(byteBuffer.array(), byteBuffer.arrayOffset(), byteBuffer.limit());
        } else {
            slice = null;
        }
        byte[] data;
        // The backing array is shared without copying only when the data starts at offset 0 and
        // the limit equals the array length; for example a 100-byte array with limit 100 is
        // shared, while limit 60 or a nonzero array offset forces a copy.
        if (slice != null && slice.offset == 0 && slice.limit == slice.data.length) {
            data = byteBuffer.array();
        } else {
            // A read-only view is used so moving its position to 0 for the bulk read leaves the
            // original buffer's position untouched; bytes from 0 up to the limit are copied.
            ByteBuffer readOnlyBuffer = byteBuffer.asReadOnlyBuffer();
            data = new byte[readOnlyBuffer.limit()];
            readOnlyBuffer.position(0);
            readOnlyBuffer.get(data);
        }
        return new WrappedResource(data);
    }
}
