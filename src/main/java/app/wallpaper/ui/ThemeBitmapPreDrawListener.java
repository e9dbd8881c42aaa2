/*
 * Sizes previewImage once to fit the given bitmap, just before the first draw after registration.
 * It uses the same fit rule as the Glide target: the parent's measured size less 20 dp top and
 * bottom and 12 dp left and right. The image fills the width when that area is proportionally
 * taller than the bitmap; otherwise it fills the height and is centred with side padding.
 */
package app.wallpaper.ui;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.welrovan.theme.store.ThemeApplyActivity;

public final class ThemeBitmapPreDrawListener implements ViewTreeObserver.OnPreDrawListener {

    public final boolean onPreDraw() {
        ViewGroup.LayoutParams layoutParams;
        View vg = (View) this.activity.binding.previewImage.getParent();
        int width = vg.getMeasuredWidth();
        int paddingRadius = (int) (20 * Resources.getSystem().getDisplayMetrics().density);
        int height = vg.getMeasuredHeight() - paddingRadius * 2;
        paddingRadius = (int) (12 * Resources.getSystem().getDisplayMetrics().density);
        width -= paddingRadius * 2;
        float scaleY = (height * 1.0f) / width;
        float finalY = ((float) (this.bitmap.getHeight()) * 1.0f) / (this.bitmap.getWidth());
        layoutParams = this.activity.binding.previewImage.getLayoutParams();
        if (scaleY > finalY) {
            layoutParams.width = width;
            layoutParams.height = (int) (width * finalY);
        } else {
            layoutParams.height = height;
            // Assigns the fitted width and, in the same expression, derives half the leftover
            // parent width as padding; a 1080 px parent with width 846 gives 117.
            width = (vg.getMeasuredWidth() - ((layoutParams).width = (int) (height / finalY))) / 2;
            vg.setPadding(width, vg.getPaddingTop(), width, vg.getPaddingBottom());
        }
        // Clearing the ratio lets the explicit width and height take effect instead of a
        // ConstraintLayout dimension ratio.
        if (layoutParams instanceof ConstraintLayout.LayoutParams) {
            ((ConstraintLayout.LayoutParams) layoutParams).dimensionRatio = "";
        }
        this.activity.binding.previewImage.requestLayout();
        // The listener removes itself so it runs once, and returning false cancels this frame so
        // the next one draws at the new size.
        this.activity.binding.previewImage.getViewTreeObserver().removeOnPreDrawListener(this);
        return false;
    }

    public final Bitmap bitmap;

    public final ThemeApplyActivity activity;

    public ThemeBitmapPreDrawListener(ThemeApplyActivity activity, Bitmap bitmap) {
        this.activity = activity;
        this.bitmap = bitmap;
    }
}
