/*
 * Holds either a Bitmap (kind 0) or a byte array (kind 1), chosen by the constructor that ran, and
 * each Resource method switches on kind to cast data to match.
 */
package app.image;

import android.graphics.Bitmap;

import com.bumptech.glide.load.engine.Resource;
import com.bumptech.glide.util.Preconditions;
import com.bumptech.glide.util.Util;

public final class WrappedResource implements Resource {
    public final int kind;
    public final Object data;

    @Override
    public int getSize() {
        // A bitmap reports its byte footprint from Glide's Util, and a byte array its length, so a
        // 1024-byte array reports 1024.
        switch (kind) {
            case 0: {
                Bitmap bitmap = (Bitmap) data;
                int byteCount = Util.getBitmapByteSize(bitmap);
                return byteCount;
            }
            default: {
                byte[] original = (byte[]) data;
                int length = original.length;
                return length;
            }
        }
    }

    @Override
    public Class getResourceClass() {
        switch (kind) {
            case 0: {
                return Bitmap.class;
            }
            default: {
                return byte[].class;
            }
        }
    }
    @Override
    public Object get() {
        switch (this.kind) {
            case 0: {
                return (Bitmap) this.data;
            }
            default: {
                return (byte[]) this.data;
            }
        }
    }
    @Override
    public void recycle() {
        // The data is not owned here, so there is nothing to release.
    }
    public WrappedResource(Bitmap bitmap) {
        this.kind = 0;
        this.data = bitmap;
    }

    public WrappedResource(byte[] data) {
        this.kind = 1;
        // Only the byte-array constructor checks for null, throwing NullPointerException with this
        // message before data is set.
        Preconditions.checkNotNull(data, "Argument must not be null");
        this.data = data;
    }
}
