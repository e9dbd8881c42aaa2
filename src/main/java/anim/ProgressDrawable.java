/*
 * Draws a white bar whose filled width follows progress, a fraction that start resets to 0 before
 * scheduling frameRunnable. The fill is drawn only from progress, so moving the bar forward is
 * left to frameRunnable, which receives this drawable.
 */
package anim;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.os.SystemClock;

import com.welrovan.sidebar.UiTaskRunnable;

/**
 * A bar that fills from left to right over duration ms; frameRunnable advances progress.
 */
public class ProgressDrawable extends Drawable {
    public long startTime;
    public long duration = 300;
    public float progress;
    public boolean running;
    public final Runnable frameRunnable = new UiTaskRunnable(this, 5);
    final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public ProgressDrawable() {
        paint.setColor(Color.WHITE);
    }

    public void start() {
        // Uses the uptime clock, the time base scheduleSelf expects, so the first frame runs 16 ms
        // (about one 60 Hz frame) after start. Without a Drawable callback the scheduling does
        // nothing.
        startTime = SystemClock.uptimeMillis();
        progress = 0;
        running = true;
        scheduleSelf(frameRunnable, startTime + 16);
    }

    @Override
    public void draw(Canvas canvas) {
        Rect bounds = getBounds();
        // The right edge is left plus width times progress, so a 200 px wide bounds at progress
        // 0.25 fills 50 px. progress is not clamped here.
        canvas.drawRect(bounds.left, bounds.top, bounds.left + bounds.width() * progress, bounds.bottom, paint);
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
        return PixelFormat.TRANSLUCENT;
    }
}
