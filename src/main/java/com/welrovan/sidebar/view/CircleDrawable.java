/*
 * Draws a ring sized to the smaller side of its bounds: a full circle using the caller-supplied
 * paint as the track, then a white, round-capped arc of sweepAngle degrees. The arc starts at the
 * top and runs clockwise. The paint field must be set before draw, setAlpha or setColorFilter
 * runs, because none of them check it. Alpha and color filter changes apply to both paints.
 */
package com.welrovan.sidebar.view;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;

/**
 * The storage ring: a full track drawn with paint, and over it an arc of sweepAngle degrees from
 * the top, clockwise.
 */
public class CircleDrawable extends Drawable {
    public int sweepAngle;
    public int strokeWidth;
    public Paint paint;
    final Paint arcPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    final RectF rect = new RectF();

    public CircleDrawable() {
        arcPaint.setStyle(Paint.Style.STROKE);
        arcPaint.setStrokeCap(Paint.Cap.ROUND);
        arcPaint.setColor(Color.WHITE);
    }

    @Override
    public void draw(Canvas canvas) {
        rect.set(getBounds());
        // The radius is inset by half the stroke so the stroke stays inside the bounds. For
        // example, 100x80 bounds with strokeWidth 10 give min(100,80)/2 - 5 = 35, a 70-pixel
        // square centered in the bounds whose stroke reaches 40 pixels from the center.
        float half = strokeWidth / 2f;
        float size = Math.min(rect.width(), rect.height()) / 2f - half;
        rect.set(rect.centerX() - size, rect.centerY() - size, rect.centerX() + size, rect.centerY() + size);
        canvas.drawOval(rect, paint);
        arcPaint.setStrokeWidth(strokeWidth);
        // On the canvas, -90 degrees is twelve o'clock and positive sweeps run clockwise, so
        // sweepAngle 90 fills the top-right quarter.
        canvas.drawArc(rect, -90, sweepAngle, false, arcPaint);
    }

    @Override
    public void setAlpha(int alpha) {
        paint.setAlpha(alpha);
        arcPaint.setAlpha(alpha);
    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {
        paint.setColorFilter(colorFilter);
        arcPaint.setColorFilter(colorFilter);
    }

    @Override
    public int getOpacity() {
        return PixelFormat.TRANSLUCENT;
    }
}
