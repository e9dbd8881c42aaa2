package utils;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.view.View;

import androidx.core.view.ViewCompat;

import com.welrovan.sidebar.InsetsPaddingListener;

public class StatusBarUtils {
    /**
     * The view gets the navigation-bar insets as padding; with padTop it also gets the status-bar
     * (or cutout) height as top padding.
     */
    public static void applyInsetsPadding(View view, boolean padTop) {
        ViewCompat.setOnApplyWindowInsetsListener(view, new InsetsPaddingListener(padTop ? view : null));
    }

    /** Starts intent for request code 1; false when nothing takes it. */
    public static boolean startActivitySafely(Activity activity, Intent intent) {
        try {
            activity.startActivityForResult(intent, 1);
            return true;
        } catch (ActivityNotFoundException | SecurityException e) {
            return false;
        }
    }
}
