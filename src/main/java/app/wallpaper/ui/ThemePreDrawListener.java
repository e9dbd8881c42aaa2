/*
 * Sizes previewImage once before drawing to a fixed aspect ratio rather than a bitmap's. The
 * height is 2.22 times the width when flags[0] is true and 1.77 times otherwise. That shape is
 * fitted into the parent's measured size less 20 dp top and bottom and 12 dp each side, and the
 * listener then removes itself.
 */
package app.wallpaper.ui;

import android.content.res.Resources;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;

import com.welrovan.theme.store.ThemeApplyActivity;

public final class ThemePreDrawListener implements ViewTreeObserver.OnPreDrawListener {

    public final boolean onPreDraw() {
        View view = (View) this.activity.binding.previewImage.getParent();
        int width = view.getMeasuredWidth();
        int paddingRadius = (int) (20 * Resources.getSystem().getDisplayMetrics().density);
        int height = view.getMeasuredHeight() - 2 * paddingRadius;
        paddingRadius = (int) (12 * Resources.getSystem().getDisplayMetrics().density);
        width -= paddingRadius * 2;
        float scaleY = height * 1.0f / width;
        float finalY;
        // flags is read when the draw happens, so a value written after construction but before
        // the first draw still counts.
        if (flags[0]) {
            finalY = 2.22f;
        } else {
            finalY = 1.77f;
        }
        ViewGroup.LayoutParams layoutParams = this.activity.binding.previewImage.getLayoutParams();
        // With a 1008x1880 area and ratio 1.77, 1880/1008 = 1.87 > 1.77, so the width is 1008 and
        // the height 1784.
        if (scaleY > finalY) {
            layoutParams.width = width;
            layoutParams.height = (int) (width * finalY);
        } else {
            layoutParams.height = height;
            width = (view.getMeasuredWidth() - ((layoutParams).width = (int) (height / finalY))) / 2;
            view.setPadding(width, view.getPaddingTop(), width, view.getPaddingBottom());
        }
        this.activity.binding.previewImage.requestLayout();
        this.activity.binding.previewImage.getViewTreeObserver().removeOnPreDrawListener(this);
        return false;
    }

    public final boolean[] flags;

    public final ThemeApplyActivity activity;

    public ThemePreDrawListener(ThemeApplyActivity activity, boolean[] flags) {
        this.activity = activity;
        this.flags = flags;
    }
}
