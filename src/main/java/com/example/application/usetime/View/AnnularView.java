/*
 * Draws an arc whose sweep is progress out of maxProgress, starting at twelve o'clock. start sets
 * running and launches a thread running UiTaskRunnable kind 10. onDetachedFromWindow clears that
 * volatile flag, so the change is visible to the other thread.
 */
package com.example.application.usetime.View;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.View;

import com.welrovan.sidebar.ActivityMessageHandler;
import com.welrovan.sidebar.UiTaskRunnable;

/**
 * A ring that sweeps from 0 to maxProgress, slowing down in its last eighth.
 */
public class AnnularView extends View {
    public int maxProgress = 100;
    public int progress;
    public long delay = 10;
    public volatile boolean running;
    public Handler handler = new ActivityMessageHandler(this, 4);
    final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    final RectF rect = new RectF();

    public AnnularView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setStyle(Paint.Style.STROKE);
        // 8 dp converted to pixels: for example, 24 px at density 3.
        paint.setStrokeWidth(8 * getResources().getDisplayMetrics().density);
        paint.setColor(Color.WHITE);
    }

    public void start() {
        running = true;
        new Thread(new UiTaskRunnable(this, 10)).start();
    }

    @Override
    protected void onDetachedFromWindow() {
        running = false;
        super.onDetachedFromWindow();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // The rect is inset by half the stroke so that the ring's outer edge touches the view
        // bounds instead of being clipped.
        float half = paint.getStrokeWidth() / 2;
        rect.set(half, half, getWidth() - half, getHeight() - half);
        canvas.drawArc(rect, -90, 360f * progress / maxProgress, false, paint);
    }
}
