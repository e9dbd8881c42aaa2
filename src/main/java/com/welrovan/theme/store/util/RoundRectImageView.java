/*
 * ImageView that, while ViewUtils.roundCornerEnabled is set, clips its drawable to a rectangle
 * with rounded corners sized by the preview_corner dimension. The outline is cached in clipPath,
 * built on the first rounded draw and dropped in onSizeChanged so the next draw rebuilds it at the
 * new size. With rounding off, drawing falls back to the standard ImageView.
 */
package com.welrovan.theme.store.util;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Path;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.ImageView;

import com.welrovan.android13.R;

import utils.ViewUtils;

public class RoundRectImageView extends ImageView {
    public Path clipPath;
    /**
     * The constructor replaces this 14 with the dimension; a result of 0 makes onDraw fall back to
     * the default fields, all 14.
     */
    public int cornerRadius = 14;
    public final int defaultBottomRadius = 14;
    public final int defaultTopRadius = 14;
    public final int defaultCornerRadius = 14;

    public RoundRectImageView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RoundRectImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // getDimension returns pixels as a float and the cast truncates, so 14.7 becomes 14.
        this.cornerRadius = ((int) context.getResources().getDimension(R.dimen.preview_corner));
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        this.clipPath = null;
    }

    @Override
    public final void onDraw(Canvas canvas) {
        if (!ViewUtils.roundCornerEnabled) {
            super.onDraw(canvas);
            return;
        }
        Drawable drawable = getDrawable();
        if (drawable == null) {
            return;
        }
        // A zero intrinsic width or height skips drawing entirely.
        if ((drawable.getIntrinsicWidth() == 0) || (drawable.getIntrinsicHeight() == 0)) {
            return;
        }
        Matrix matrix = getImageMatrix();
        if ((matrix == null) && (getPaddingTop() == 0) && (getPaddingTop() == 0)) {
            drawable.draw(canvas);
        } else {
            // Taking the count before save() lets restoreToCount undo the clip, translate and
            // matrix in one step.
            int saveCount = canvas.getSaveCount();
            canvas.save();
            // The clip path is built once and reused until the size changes
            if (this.clipPath == null) {
                this.clipPath = new Path();
                int bottomRadius, topRightRadius, topLeftRadius;
                if (this.cornerRadius != 0) {
                    topLeftRadius = this.cornerRadius;
                    topRightRadius = this.cornerRadius;
                    bottomRadius = this.cornerRadius;
                } else {
                    topLeftRadius = this.defaultCornerRadius;
                    topRightRadius = this.defaultTopRadius;
                    bottomRadius = this.defaultBottomRadius;
                }
                // The outline uses the size at this rounded draw. For 100 x 50 with radius 14
                // it runs (14,0), (0,14), (0,36), (14,50), (86,50), (100,36), (100,14), (86,0).
                // Each corner is a quadratic curve with its control point on the corner.
                int width = getWidth();
                int height = getHeight();
                this.clipPath.reset();
                // The outline starts on the top edge and runs anticlockwise, so topLeftRadius both
                // starts and ends it.
                this.clipPath.moveTo(topLeftRadius, 0.0F);
                this.clipPath.quadTo(0.0F, 0.0F, 0.0F, topLeftRadius);
                this.clipPath.lineTo(0.0F, height - bottomRadius);
                this.clipPath.quadTo(0.0F, height, bottomRadius, height);
                this.clipPath.lineTo(width - bottomRadius, height);
                this.clipPath.quadTo(width, height, width, height - bottomRadius);
                this.clipPath.lineTo(width, topRightRadius);
                this.clipPath.quadTo(width, 0.0F, width - topRightRadius, 0.0F);
                this.clipPath.lineTo(topLeftRadius, 0.0F);
                this.clipPath.close();
            }
            // The clip is applied before the padding translate, so the path sits in view
            // coordinates and covers the padding too.
            canvas.clipPath(this.clipPath);
            canvas.translate(getPaddingLeft(), getPaddingTop());
            if (matrix != null) {
                // Concatenating the image matrix keeps the scale type's mapping of the drawable
                // inside the rounded clip.
                canvas.concat(matrix);
            }
            drawable.draw(canvas);
            canvas.restoreToCount(saveCount);
        }
    }
}
