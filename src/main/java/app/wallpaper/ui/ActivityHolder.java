package app.wallpaper.ui;

import android.app.Activity;

/**
 * Holds the store activity whose refresh view ViewClickDispatcher mode 7 serves.
 */
public final class ActivityHolder {
    public final Activity activity;

    public ActivityHolder(Activity activity) {
        this.activity = activity;
    }
}
