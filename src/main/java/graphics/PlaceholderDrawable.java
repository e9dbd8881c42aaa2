/*
 * Drawable that fills its bounds with one flat grey, with alpha and colour filter passed on to its
 * single Paint.
 */
package graphics;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.drawable.Drawable;

/**
 * Plain grey fill shown while a wallpaper tile has no image.
 */
public class PlaceholderDrawable extends Drawable {
    public final Paint paint = new Paint();

    public PlaceholderDrawable(Context context) {
        // ARGB with full alpha, so the grey starts fully opaque.
        paint.setColor(0xFFCCCCCC);
    }

    @Override
    public void draw(Canvas canvas) {
        // Covers the whole bounds rectangle and draws nothing else.
        canvas.drawRect(getBounds(), paint);
    }

    @Override
    public void setAlpha(int alpha) {
        paint.setAlpha(alpha);
    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {
        paint.setColorFilter(colorFilter);
    }

    @Override
    public int getOpacity() {
        return PixelFormat.OPAQUE;
    }
}
