package app.bytebuffer;

import com.bumptech.glide.load.data.DataRewinder;
import com.bumptech.glide.load.resource.bytes.ByteBufferRewinder;

import java.nio.ByteBuffer;

/**
 * Factory for ByteBuffer inputs. build casts without a type check and wraps the buffer in a
 * ByteBufferRewinder.
 */
public final class ByteBufferLoaderFactory implements DataRewinder.Factory {
    @Override
    public final Class getDataClass() {
        return ByteBuffer.class;
    }

    @Override
    public final DataRewinder build(Object data) {
        ByteBuffer byteBuffer = (ByteBuffer) data;
        return new ByteBufferRewinder(byteBuffer);
    }
}
