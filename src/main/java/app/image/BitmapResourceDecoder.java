/*
 * Wraps an incoming Bitmap, cast from the source object, in a bitmap-kind WrappedResource,
 * ignoring the requested size and options.
 */
package app.image;

import android.graphics.Bitmap;

import com.bumptech.glide.load.Options;
import com.bumptech.glide.load.ResourceDecoder;
import com.bumptech.glide.load.engine.Resource;

/**
 * Passes an already decoded {@link Bitmap} through as a resource.
 */
public final class BitmapResourceDecoder implements ResourceDecoder {

    @Override
    public Resource decode(Object source, int width, int height, Options options) {
        Bitmap bitmap = (Bitmap) source;

        return new WrappedResource(bitmap);
    }

    @Override
    public boolean handles(Object object, Options options) {
        // Claims every input, but the cast throws ClassCastException for any non-null object that
        // is not a Bitmap.
        Bitmap bitmap = (Bitmap) object;
        return true;
    }
}
