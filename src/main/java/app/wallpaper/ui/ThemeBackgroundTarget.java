/*
 * Glide target for a theme preview image. When the drawable arrives, it is applied to the
 * background image view and shown in previewImage, which is resized to fit its parent with the
 * aspect ratio kept. The usable area is the parent's measured size less 20 dp top and bottom and
 * 12 dp left and right, using the system display density.
 */
package app.wallpaper.ui;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.welrovan.theme.store.ThemeApplyActivity;

import common.ThemeDataManager;
import com.bumptech.glide.request.target.ImageViewTarget;

public final class ThemeBackgroundTarget extends ImageViewTarget {
    @Override
    public final void setResource(Object obj) {
        int padding;
        Drawable drawable = (Drawable) obj;
        if (drawable != null) {
            // Assumes the loaded drawable is a BitmapDrawable; a null drawable leaves both views
            // untouched.
            Bitmap bitmap = ((BitmapDrawable) drawable).getBitmap();
            ThemeDataManager.applyBitmap(bitmap, this.activity.binding.backgroundImage);
            View vg = (View) this.activity.binding.previewImage.getParent();
            int width = vg.getMeasuredWidth();
            int maxThumbHeight = vg.getMeasuredHeight()
                    - ((int) (20 * Resources.getSystem().getDisplayMetrics().density)) * 2;
            int maxThumbWidth = width
                    - ((int) (12 * Resources.getSystem().getDisplayMetrics().density)) * 2;
            float ratio = (((float) bitmap.getHeight()) * 1.0f) / ((float) bitmap.getWidth());
            ViewGroup.LayoutParams layoutParams = this.activity.binding.previewImage.getLayoutParams();
            // If the area is proportionally taller than the image, the width is filled. For
            // example, at density 3 a 1080x2000 parent gives a 1008x1880 area. A 1080x2400 image
            // (ratio 2.22) is taller than that, so it gets height 1880, width 846 and side padding
            // 117.
            if ((((float) maxThumbHeight) * 1.0f) / ((float) maxThumbWidth) > ratio) {
                layoutParams.width = maxThumbWidth;
                layoutParams.height = (int) (((float) maxThumbWidth) * ratio);
            } else {
                layoutParams.height = maxThumbHeight;
                layoutParams.width = (int) (((float) maxThumbHeight) / ratio);
                // Side padding is only updated in this branch, so in the width-filling branch the
                // parent keeps whatever horizontal padding it had.
                padding = (vg.getMeasuredWidth() - layoutParams.width) / 2;
                vg.setPadding(padding, vg.getPaddingTop(), padding,
                        vg.getPaddingBottom());
            }
            this.activity.binding.previewImage.setImageDrawable(drawable);
        }
    }

    public final ThemeApplyActivity activity;

    public ThemeBackgroundTarget(ThemeApplyActivity activity, ImageView thumbnail) {
        super(thumbnail);
        this.activity = activity;
    }
}
