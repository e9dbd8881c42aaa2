package androidx.window.embedding;

import android.content.Intent;
import android.net.Uri;

import androidx.activity.result.ActivityResultCallback;
import androidx.window.extensions.core.util.function.Predicate;

import com.a13.launcher.Launcher;
import com.a13.launcher.Launcher$State;
import com.a13.launcher.widget.custom.ComposeClockWeatherWidgetView;
import com.ironsource.a0_2;
import com.ironsource.c0_2;
import com.ironsource.g0_2;
import com.ironsource.qd;
import com.ironsource.z;

import app.themestore.TabFragment;
import themestore.ThemeTabHost;
import app.wallpaper.ui.CompletionListener;

/**
 * Callback adapter in which only onComplete depends on a. Every other method always casts b to its
 * own fixed type.
 */
public final class g implements Predicate, CompletionListener, ActivityResultCallback, c0_2 {
    public final int a;
    public final Object b;

    public g(Object obj, int i) {
        this.a = i;
        this.b = obj;
    }

    @Override // com.ironsource.c0_2
    public z a(a0_2 input, g0_2 params) {
        return qd.j((qd) this.b, input, params);
    }

    @Override // androidx.activity.result.ActivityResultCallback
    public void onActivityResult(Object obj) {
        Uri uri = (Uri) obj;
        Launcher launcher = (Launcher) this.b;
        // A null Uri does nothing. A non-null Uri is also dropped when no clock weather widget
        // view is attached.
        if (uri != null) {
            ComposeClockWeatherWidgetView composeClockWeatherWidgetView = launcher.customClockWeatherWidgetView;
            if (composeClockWeatherWidgetView != null) {
                composeClockWeatherWidgetView.onPhotoSelect(uri);
                return;
            }
            return;
        }
        Launcher$State state = Launcher.mState;
        launcher.getClass();
    }

    @Override
    public void onComplete() {
        // a 1 reports index 1 to ThemeTabHost, and any other value reports index 1 to TabFragment.
        switch (this.a) {
            case 1:
                ((ThemeTabHost) this.b).onDataLoaded(1);
                return;
            default:
                ((TabFragment) this.b).onDataLoaded(1);
                return;
        }
    }

    @Override // androidx.window.extensions.core.util.function.Predicate
    public boolean test(Object obj) {
        return EmbeddingAdapter.c((ActivityRule) this.b, (Intent) obj);
    }
}
