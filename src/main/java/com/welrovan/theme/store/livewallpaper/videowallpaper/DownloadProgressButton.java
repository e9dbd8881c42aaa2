/*
 * Draws a gray pill, then a blue pill covering the left progress percent of it, then currentText
 * in white at the center. The fields have no setters, so callers change currentText or progress
 * and must call invalidate themselves to redraw.
 */
package com.welrovan.theme.store.livewallpaper.videowallpaper;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/**
 * Button that draws currentText over a fill of progress percent (0 to 100) of its width.
 */
public class DownloadProgressButton extends View {
    public String currentText = "";
    public int progress;
    final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    final RectF rect = new RectF();

    public DownloadProgressButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setTextAlign(Paint.Align.CENTER);
        // The text size is 16sp, scaled by the user's font setting.
        paint.setTextSize(16 * getResources().getDisplayMetrics().scaledDensity);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float radius = getHeight() / 2f;
        rect.set(0, 0, getWidth(), getHeight());
        paint.setColor(0xFF9E9E9E);
        canvas.drawRoundRect(rect, radius, radius, paint);
        if (progress > 0) {
            // Progress above 100 is clamped. For example, a 300-pixel-wide button at progress 40
            // fills 300 * 40 / 100 = 120 pixels.
            rect.right = getWidth() * Math.min(progress, 100) / 100f;
            paint.setColor(0xFF1E88E5);
            canvas.drawRoundRect(rect, radius, radius, paint);
        }
        paint.setColor(Color.WHITE);
        // Centers the text vertically. ascent is negative, so subtracting half of (descent +
        // ascent) lowers the baseline until the glyphs sit centered on the middle of the button.
        canvas.drawText(currentText, getWidth() / 2f, getHeight() / 2f - (paint.descent() + paint.ascent()) / 2, paint);
    }
}
