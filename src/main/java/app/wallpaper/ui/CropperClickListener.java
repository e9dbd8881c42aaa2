/*
 * Click handler for the wallpaper cropper screen whose behavior is fixed by mode at construction.
 * Mode 0 toasts the pixel size of the edited bitmap, or of the original when no edit exists. Every
 * other mode shows the edited bitmap in the crop view.
 */
package app.wallpaper.ui;

import android.graphics.Bitmap;
import android.view.View;

import com.welrovan.theme.store.WallpaperCropperActivity;

import common.ThemeDataManager;

public final class CropperClickListener implements View.OnClickListener {

    /**
     * Only 0 is handled specially; all other values take the default branch.
     */
    public final int mode;

    public final void onClick(View view) {
        int width;
        int height;
        switch (this.mode) {
            case 0: {
                Bitmap widthSource;
                if (this.activity.editedBitmap != null) {
                    widthSource = this.activity.editedBitmap;
                    Bitmap heightSource = this.activity.editedBitmap;
                    width = widthSource.getWidth();
                    height = heightSource.getHeight();
                } else {
                    // With neither bitmap present the click does nothing.
                    if (this.activity.originalBitmap == null) {
                        break;
                    }
                    widthSource = this.activity.originalBitmap;
                    Bitmap heightSource = this.activity.originalBitmap;
                    width = widthSource.getWidth();
                    height = heightSource.getHeight();
                }
                ThemeDataManager.makeToast(this.activity, 0, "Wallpaper resolution: " + width + " x " + height).show();
                break;
            }
            default: {
                this.activity.cropView.showBitmap(this.activity.editedBitmap);
                break;
            }
        }
    }

    public final WallpaperCropperActivity activity;

    public CropperClickListener(WallpaperCropperActivity activity, int mode) {
        this.mode = mode;
        this.activity = activity;
    }
}
