/*
 * A custom view that fits a bitmap inside its bounds while keeping its aspect ratio, centres a
 * crop frame of the requested ratio in that fitted image, and shades everything outside the frame.
 * A drag moves the frame, but only within the image. layoutFrame recomputes imageRect and frame
 * whenever the bitmap, the crop size or the view size changes. onDraw and getCroppedBitmap both
 * read those two rectangles, and getCroppedBitmap maps the frame back to bitmap pixels.
 */
package com.welrovan.cropper;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * Shows a bitmap with a crop frame of a set aspect ratio over it. The frame is as large as the
 * image allows and can be dragged; getCroppedBitmap returns the part of the bitmap inside it.
 */
public class CropImageView extends View {
    public Bitmap bitmap;
    public int cropWidth;
    public int cropHeight;
    /** Where the bitmap is drawn, and the frame, in view coordinates. */
    public final RectF imageRect = new RectF();
    public final RectF frame = new RectF();
    public final Paint framePaint = new Paint();
    public final Paint shadePaint = new Paint();
    public float lastX;
    public float lastY;

    public CropImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        framePaint.setStyle(Paint.Style.STROKE);
        framePaint.setColor(Color.WHITE);
        // The stroke is 3 dp, converted to pixels by the screen density.
        framePaint.setStrokeWidth(3 * context.getResources().getDisplayMetrics().density);
        shadePaint.setColor(0x88000000);
    }

    /**
     * A bitmap set before the view has a size gets its layout later, from onSizeChanged, because
     * layoutFrame returns early while the width or height is 0.
     */
    public void showBitmap(Bitmap bitmap) {
        this.bitmap = bitmap;
        layoutFrame();
        invalidate();
    }

    /** Sets the crop frame to this size's aspect ratio. */
    public void setCropSize(int width, int height) {
        // A zero or negative width or height makes the frame cover the whole image, with no fixed
        // ratio.
        cropWidth = width;
        cropHeight = height;
        layoutFrame();
        invalidate();
    }

    public Bitmap getCroppedBitmap() {
        // Before layout, imageRect is empty, so the bitmap comes back uncropped.
        if (bitmap == null || imageRect.width() <= 0) {
            return bitmap;
        }
        // This is the view-to-bitmap factor, which serves both axes because the fit keeps the
        // ratio. For example, a 2000 px wide bitmap shown 500 px wide gives 4, so a frame 100 px
        // from the image's left edge starts at bitmap column 400.
        float scale = bitmap.getWidth() / imageRect.width();
        int x = Math.max(0, Math.round((frame.left - imageRect.left) * scale));
        int y = Math.max(0, Math.round((frame.top - imageRect.top) * scale));
        // Rounding can push x plus w past the bitmap edge by a pixel; the min keeps the rectangle
        // inside the bitmap, as createBitmap requires.
        int w = Math.min(bitmap.getWidth() - x, Math.round(frame.width() * scale));
        int h = Math.min(bitmap.getHeight() - y, Math.round(frame.height() * scale));
        if (w <= 0 || h <= 0) {
            return bitmap;
        }
        return Bitmap.createBitmap(bitmap, x, y, w, h);
    }

    /**
     * The fit scale is the smaller of the two ratios. A 1000×500 bitmap in a 400×400 view gives
     * min(0.4, 0.8) = 0.4, which makes a 400×200 image centred from y 100 to 300.
     */
    void layoutFrame() {
        if (bitmap == null || getWidth() == 0 || getHeight() == 0) {
            return;
        }
        float scale = Math.min(getWidth() / (float) bitmap.getWidth(), getHeight() / (float) bitmap.getHeight());
        float w = bitmap.getWidth() * scale;
        float h = bitmap.getHeight() * scale;
        imageRect.set((getWidth() - w) / 2, (getHeight() - h) / 2, (getWidth() + w) / 2, (getHeight() + h) / 2);
        if (cropWidth <= 0 || cropHeight <= 0) {
            frame.set(imageRect);
            return;
        }
        // The frame first tries the full image width. On that 400×200 image, a 1:1 ratio wants a
        // height of 400, which is more than 200, so the frame becomes 200×200 instead.
        float fw = w;
        float fh = w * cropHeight / cropWidth;
        if (fh > h) {
            fh = h;
            fw = h * cropWidth / cropHeight;
        }
        frame.set(imageRect.centerX() - fw / 2, imageRect.centerY() - fh / 2,
                imageRect.centerX() + fw / 2, imageRect.centerY() + fh / 2);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        layoutFrame();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (bitmap == null) {
            return;
        }
        canvas.drawBitmap(bitmap, null, imageRect, null);
        // There are four shade bands: full-width strips above and below the frame, and side strips
        // only between frame.top and frame.bottom, so no area is darkened twice.
        canvas.drawRect(imageRect.left, imageRect.top, imageRect.right, frame.top, shadePaint);
        canvas.drawRect(imageRect.left, frame.bottom, imageRect.right, imageRect.bottom, shadePaint);
        canvas.drawRect(imageRect.left, frame.top, frame.left, frame.bottom, shadePaint);
        canvas.drawRect(frame.right, frame.top, imageRect.right, frame.bottom, shadePaint);
        canvas.drawRect(frame, framePaint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_MOVE) {
            // The move is clamped so the frame never leaves imageRect. dx lies between the room to
            // the left (zero or negative) and the room to the right (zero or positive); dy does
            // the same vertically.
            float dx = Math.max(imageRect.left - frame.left, Math.min(imageRect.right - frame.right, event.getX() - lastX));
            float dy = Math.max(imageRect.top - frame.top, Math.min(imageRect.bottom - frame.bottom, event.getY() - lastY));
            frame.offset(dx, dy);
            invalidate();
        }
        // The position is stored on every event, including ACTION_DOWN, so the first move is
        // measured from the touch-down point.
        lastX = event.getX();
        lastY = event.getY();
        // Returning true claims the gesture, so the view keeps receiving the move events.
        return true;
    }
}
