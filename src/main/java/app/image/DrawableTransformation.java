/*
 * Adapts a bitmap-only Glide transformation so it can be applied to drawable resources. The
 * drawable is converted to a pooled bitmap, the wrapped transformation runs on that bitmap, and a
 * changed result is rewrapped as a lazily built bitmap drawable resource. Cache key updates,
 * equality and hashing all delegate to the wrapped transformation.
 */
package app.image;

import android.content.Context;
import android.graphics.drawable.Drawable;

import com.bumptech.glide.load.resource.bitmap.BitmapResource;

import java.security.MessageDigest;

public final class DrawableTransformation implements com.bumptech.glide.load.Transformation {
    public final com.bumptech.glide.load.Transformation wrapped;
    /**
     * When true, a drawable that DrawableConverter cannot turn into a bitmap (convert returns
     * null) makes transform throw; when false the input resource is returned unchanged.
     */
    public final boolean throwIfUnconvertible;

    public DrawableTransformation(com.bumptech.glide.load.Transformation wrapped, boolean throwIfUnconvertible) {
        this.wrapped = wrapped;
        this.throwIfUnconvertible = throwIfUnconvertible;
    }

    @Override
    public final void updateDiskCacheKey(MessageDigest md) {
        wrapped.updateDiskCacheKey(md);
    }

    @Override
    public final com.bumptech.glide.load.engine.Resource transform(Context context, com.bumptech.glide.load.engine.Resource resource, int outWidth, int outHeight) {
        com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool pool = com.bumptech.glide.Glide.get(context).getBitmapPool();
        Drawable drawable = (Drawable) resource.get();
        BitmapResource bitmapResource = DrawableConverter.convert(pool, drawable, outWidth, outHeight);
        if (bitmapResource != null) {
            com.bumptech.glide.load.engine.Resource transformed = wrapped.transform(context, bitmapResource, outWidth, outHeight);
            // An equal result means the wrapped transformation left the bitmap as is, so the
            // temporary bitmap resource is recycled and the original drawable resource is returned
            // instead of a rewrapped copy.
            if (!transformed.equals(bitmapResource)) {
                return com.bumptech.glide.load.resource.bitmap.LazyBitmapDrawableResource.obtain(context.getResources(), transformed);
            } else {
                transformed.recycle();
                return resource;
            }
        }
        if (throwIfUnconvertible) {
            throw new IllegalArgumentException("Unable to convert " + drawable + " to a Bitmap");
        }
        return resource;
    }

    @Override
    public final boolean equals(Object o) {
        if (o instanceof DrawableTransformation) {
            DrawableTransformation that = (DrawableTransformation) o;
            // throwIfUnconvertible is not compared, so two instances that differ only in that flag
            // are equal and hash alike.
            return wrapped.equals(that.wrapped);
        }
        return false;
    }

    @Override
    public final int hashCode() {
        return wrapped.hashCode();
    }
}
