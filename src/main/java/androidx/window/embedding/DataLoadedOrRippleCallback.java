package androidx.window.embedding;

import android.util.Pair;

import androidx.core.view.accessibility.AccessibilityViewCommand;
import androidx.window.extensions.core.util.function.Predicate;

import com.a13.launcher.welcomeguide.LauncherLoadingTermsView;
import com.google.android.datatransport.runtime.scheduling.jobscheduling.Uploader;
import com.google.android.datatransport.runtime.scheduling.persistence.ClientHealthMetricsStore;
import com.google.android.datatransport.runtime.synchronization.SynchronizationGuard;
import com.google.android.material.bottomsheet.BottomSheetDragHandleView;
import com.google.android.material.canvas.CanvasCompat;
import com.google.android.material.carousel.MaskableFrameLayout;
import com.andexert.library.RippleView.OnRippleCompleteListener;
import com.andexert.library.RippleView;

import app.themestore.TabFragment;
import app.themestore.ThemeTabHost;
import app.themestore.WallpaperConfig;
import app.wallpaper.ui.CompletionListener;

/**
 * Adapter for three callback interfaces. Each method casts b to the type its own interface needs,
 * so only the method that matches the a used at construction can be called without a cast failure.
 */
public final class DataLoadedOrRippleCallback implements CompletionListener, SynchronizationGuard.CriticalSection, OnRippleCompleteListener {
    public final int a;
    public final Object b;

    public DataLoadedOrRippleCallback(Object obj, int i) {
        this.a = i;
        this.b = obj;
    }

    @Override // com.google.android.datatransport.runtime.synchronization.SynchronizationGuard.CriticalSection
    public Object execute() {
        // a 4 loads client metrics, and every other value returns null.
        switch (this.a) {
            case 4:
                return ((ClientHealthMetricsStore) this.b).loadClientMetrics();
            default:
                return null;
        }
    }

    @Override
    public void onComplete() {
        // a 1 reports index 0 to ThemeTabHost and a 2 reports index 0 to TabFragment. Any other
        // value reports 1 to WallpaperConfig.
        switch (this.a) {
            case 1:
                ((ThemeTabHost) this.b).onDataLoaded(0);
                return;
            case 2:
                ((TabFragment) this.b).onDataLoaded(0);
                return;
            default:
                ((WallpaperConfig) this.b).onDataLoaded(1);
                return;
        }
    }

    /**
     * The RippleView argument is unused, and only b is passed on.
     */
    @Override // com.andexert.library.RippleView.OnRippleCompleteListener
    public void onComplete(RippleView rippleView) {
        LauncherLoadingTermsView.handleRippleComplete((LauncherLoadingTermsView) this.b);
    }
}
