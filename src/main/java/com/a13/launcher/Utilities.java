/*
 * Static helpers that size, scale, draw and serialize launcher icon bitmaps, all sized to one
 * square icon size derived from screen density.
 */
package com.a13.launcher;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.drawable.Drawable;

import java.io.ByteArrayOutputStream;

public final class Utilities {
    private Utilities() {
    }

    public static int getIconSize(Context context) {
        // 48 dp in pixels, truncated: density 2.0 gives 96, and density 2.625 gives 126.
        return (int) (48 * context.getResources().getDisplayMetrics().density);
    }

    /** Scales the bitmap to the launcher's icon size. */
    public static Bitmap resampleIconBitmap(Context context, Bitmap bitmap) {
        int size = getIconSize(context);
        // A bitmap that already fits is returned as the same object, so callers may get their
        // input back.
        if (bitmap.getWidth() == size && bitmap.getHeight() == size) {
            return bitmap;
        }
        return Bitmap.createScaledBitmap(bitmap, size, size, true);
    }

    /** Draws the icon at the icon size; the shape "Circle" clips it to a circle. */
    static Bitmap createIconBitmap(Drawable icon, Context context, String shape) {
        int size = getIconSize(context);
        Bitmap bitmap = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        // Any other shape, null included, leaves the full square.
        if ("Circle".equals(shape)) {
            Path path = new Path();
            path.addCircle(size / 2f, size / 2f, size / 2f, Path.Direction.CW);
            canvas.clipPath(path);
        }
        // A null icon still returns a blank, transparent bitmap of the icon size.
        if (icon != null) {
            icon.setBounds(0, 0, size, size);
            icon.draw(canvas);
        }
        return bitmap;
    }

    static byte[] flattenBitmap(Bitmap bitmap) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        // PNG is lossless, so the quality argument has no effect.
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        return out.toByteArray();
    }
}
