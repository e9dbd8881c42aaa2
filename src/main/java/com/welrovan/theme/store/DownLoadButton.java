/*
 * Draws a button with three states held in the public state field: 0 shows the download label on
 * the normal background, 1 draws a horizontal fill scaled by progress, and 2 shows the complete
 * label on the complete background. The constructor takes the backgrounds and label colour from
 * styled attributes, with resource defaults. It makes the button's own text transparent so that
 * only the label onDraw paints with textPaint is visible. onDraw reads state and progress on every
 * pass, so a redraw is needed before a change to them appears. onMeasure sizes the button from the
 * bounds of the complete string.
 */
package com.welrovan.theme.store;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.ClipDrawable;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;

import androidx.appcompat.widget.AppCompatButton;

import app.wallpaper.ui.DownloadListener;
import app.themestore.ViewClickListener;
import tables.ButtonAttrs;

import com.welrovan.android13.R;

public class DownLoadButton extends AppCompatButton {
    public Drawable completeBackground;
    public Drawable normalBackground;
    public final ClipDrawable progressDrawable;
    public DownloadListener listener;
    public int state;
    public int textColor;
    public final Paint textPaint;
    public int progress;

    public DownLoadButton(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public DownLoadButton(Context context, AttributeSet attrs, int style) {
        super(context, attrs, style);

        this.state = 0;
        this.progress = 0;

        // The TypedArray must be released, which happens after the loop.
        TypedArray ta = context.obtainStyledAttributes(attrs, ButtonAttrs.styleable, style, 0);

        // Resource defaults are loaded first so that attributes present in the XML can override
        // them.
        this.normalBackground  = this.getResources().getDrawable(R.drawable.rect_normal_bg);
        Drawable downloadBackground = this.getResources().getDrawable(R.drawable.rect_downloaded_bg);
        this.completeBackground = this.getResources().getDrawable(R.drawable.rect_complete_bg);

        this.textColor = getResources().getColor(R.color.color_white);
        // getIndexCount covers only the attributes actually set, so unset ones keep their
        // defaults.
        for(int i = 0, cnt = ta.getIndexCount(); i < cnt; ++i) {
            int attr = ta.getIndex(i);
            if (attr == R.styleable.DownLoadButton_normalBackground) {
                this.normalBackground = ta.getDrawable(attr);
            } else if (attr == R.styleable.DownLoadButton_downloadingBackground) {
                downloadBackground = ta.getDrawable(attr);
            } else if (attr == R.styleable.DownLoadButton_completeBackground) {
                this.completeBackground = ta.getDrawable(attr);
            } else if (attr == R.styleable.DownLoadButton_textLabelColor) {
                // Falls back to white if the attribute does not resolve to a colour.
                this.textColor = ta.getColor(attr, this.getResources().getColor(R.color.color_white));
            }
        }
        ta.recycle();

        // The fill grows from the start edge as its level rises.
        this.progressDrawable = new ClipDrawable(downloadBackground, Gravity.START, ClipDrawable.HORIZONTAL);

        // super.onDraw still draws the inherited text, so it is made transparent to keep it from
        // doubling the painted label.
        this.setTextColor(this.getResources().getColor(R.color.color_transparent));

        this.textPaint = new Paint();
        this.textPaint.setAntiAlias(true);
        // The size is copied once here, so a later setTextSize does not change the painted label.
        this.textPaint.setTextSize(this.getTextSize());
        this.textPaint.setColor(this.textColor);

        this.state = 0;

        this.setGravity(Gravity.CENTER);
        this.setOnClickListener(new ViewClickListener(this, 7));
    }

    @Override
    public final void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        Drawable background = this.normalBackground;
        String text;
        switch(this.state) {
            case 0:
                text = this.getResources().getString(R.string.download);
                // Returning to state 0 resets progress, so a new download starts from an empty
                // fill.
                this.progress = 0;
                background = this.normalBackground;
                this.setBackgroundDrawable(background);
                break;
            case 1:
                text = "Downloading...";
                // The fill takes the normal background's bounds, and that background is dimmed to
                // alpha 200 of 255.
                this.progressDrawable.setBounds(background.getBounds());
                background.setAlpha(200);
                // ClipDrawable levels run from 0 to 10000, so a progress of 45 gives level 4500
                // and fills 45% of the width from the start edge.
                this.progressDrawable.setLevel(this.progress * 100);

                this.progressDrawable.draw(canvas);
                break;
            case 2:
                text = this.getResources().getString(R.string.download_complete);
                background = this.completeBackground;

                this.setBackgroundDrawable(background);
                break;
            default:
                // Unknown states draw an empty label.
                text = "";
        }

        Rect bounds = new Rect();
        Paint textPaint = this.textPaint;
        textPaint.getTextBounds(text, 0, text.length(), bounds);
        Paint.FontMetricsInt fontMetrics = textPaint.getFontMetricsInt();
        // baseline that centers the label vertically
        int baseline = (this.getMeasuredHeight() - fontMetrics.bottom + fontMetrics.top) / 2 - fontMetrics.top;
        // The x position centres the measured text width within the measured width.
        canvas.drawText(text, (this.getMeasuredWidth() - bounds.width()) / 2, baseline, textPaint);
    }

    @Override
    public final void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int widthSpecMode = MeasureSpec.getMode(widthMeasureSpec);
        int widthSpecSize = MeasureSpec.getSize(widthMeasureSpec);
        int heightSpecMode = MeasureSpec.getMode(heightMeasureSpec);
        int heightSpecSize = MeasureSpec.getSize(heightMeasureSpec);
        int conentWidth;
        int conentHeight;
        Rect bounds = new Rect();
        // Sizing always uses the complete string, whatever the current state.
        String downloadString = this.getResources().getString(R.string.download_complete);
        if (!TextUtils.isEmpty(downloadString)) {
            this.textPaint.getTextBounds(downloadString, 0, downloadString.length(), bounds);
        }

        if(widthSpecMode == MeasureSpec.EXACTLY) {
            conentWidth = widthSpecSize;
        } else {
            // For a non-exact width, the wanted width is the text width plus the horizontal
            // padding.
            conentWidth = this.getPaddingLeft() + bounds.width() + this.getPaddingRight();
        }

        if(heightSpecMode == MeasureSpec.EXACTLY) {
            // Padding is subtracted here and added back when the dimension is set, so an exact
            // height ends up equal to the spec size.
            conentHeight = heightSpecSize - getPaddingTop() - getPaddingBottom();
        } else {
            conentHeight = bounds.height();
        }

        // The width is never below the spec size; for example, an AT_MOST spec of 300 with a
        // content width of 120 measures 300.
        this.setMeasuredDimension(Math.max(widthSpecSize, conentWidth), this.getPaddingTop() + conentHeight + this.getPaddingBottom());
    }
}
