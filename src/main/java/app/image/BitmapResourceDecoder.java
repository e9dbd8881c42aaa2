package app.image;

import android.graphics.Bitmap;

import engine.Resource;
import load.Options;
import load.ResourceDecoder;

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
        // Every bitmap source is accepted.
        Bitmap bitmap = (Bitmap) object;
        return true;
    }
}
