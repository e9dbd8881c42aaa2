/*
 * Routes two callbacks to the object in b. An activity result carrying a Uri goes to the
 * launcher's custom clock-weather widget. A completion signal goes to a theme tab host or a tab
 * fragment, depending on a.
 */
package androidx.window.embedding;

import android.net.Uri;

import androidx.activity.result.ActivityResultCallback;
import androidx.window.extensions.core.util.function.Predicate;

import com.a13.launcher.Launcher;
import com.a13.launcher.widget.custom.ComposeClockWeatherWidgetView;

import app.themestore.TabFragment;
import app.themestore.ThemeTabHost;
import app.wallpaper.ui.CompletionListener;

public final class DataLoadedOrPhotoCallback implements CompletionListener, ActivityResultCallback {
    public final int a;
    public final Object b;

    public DataLoadedOrPhotoCallback(Object obj, int i) {
        this.a = i;
        this.b = obj;
    }

    @Override // androidx.activity.result.ActivityResultCallback
    public void onActivityResult(Object obj) {
        // onActivityResult ignores a and always casts b to Launcher. A null result does nothing.
        Uri uri = (Uri) obj;
        Launcher launcher = (Launcher) this.b;
        if (uri != null) {
            ComposeClockWeatherWidgetView composeClockWeatherWidgetView = launcher.customClockWeatherWidgetView;
            // If the launcher holds no custom clock-weather widget, the selected Uri is dropped.
            if (composeClockWeatherWidgetView != null) {
                composeClockWeatherWidgetView.onPhotoSelect(uri);
                return;
            }
            return;
        }
    }

    @Override
    public void onComplete() {
        // a equal to 1 targets ThemeTabHost, and any other value casts b to TabFragment. Both pass
        // 1 to onDataLoaded.
        switch (this.a) {
            case 1:
                ((ThemeTabHost) this.b).onDataLoaded(1);
                return;
            default:
                ((TabFragment) this.b).onDataLoaded(1);
                return;
        }
    }
}
