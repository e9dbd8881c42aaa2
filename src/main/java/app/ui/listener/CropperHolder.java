package app.ui.listener;

import android.app.Activity;

/**
 * Holds the WallpaperCropperActivity whose apply dialog DialogClickHandler mode 1 serves.
 */
public final class CropperHolder {
    public final Activity activity;

    public CropperHolder(Activity activity) {
        this.activity = activity;
    }
}
