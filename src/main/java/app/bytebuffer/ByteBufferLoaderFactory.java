package app.bytebuffer;

import buffers.BufferHolder;

import java.nio.ByteBuffer;

import holder.Holder;
import holder.HolderFactory;

/**
 * Factory for ByteBuffer inputs. build casts without a type check and wraps the buffer in a
 * BufferHolder with the constant 1.
 */
public final class ByteBufferLoaderFactory implements HolderFactory {
    @Override // holder.HolderFactory
    public final Class dataClass() {
        return ByteBuffer.class;
    }

    @Override // holder.HolderFactory
    public final Holder build(Object obj) {
        ByteBuffer byteBuffer = (ByteBuffer) obj;
        return new BufferHolder(byteBuffer, 1);
    }
}
