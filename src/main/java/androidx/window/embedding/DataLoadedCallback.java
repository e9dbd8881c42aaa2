/*
 * Bridges a completion callback and a datatransport critical section to the single object held in
 * b. Each call casts b to the type its callback expects.
 */
package androidx.window.embedding;

import android.util.Pair;

import androidx.window.extensions.core.util.function.Predicate;

import com.google.android.datatransport.runtime.scheduling.persistence.EventStore;
import com.google.android.datatransport.runtime.synchronization.SynchronizationGuard;

import app.themestore.ThemeTabHost;
import app.themestore.WallpaperConfig;
import app.wallpaper.ui.CompletionListener;

/**
 * Serves two callback interfaces. a selects the behaviour of onComplete, while execute
 * ignores a and always treats b as an EventStore.
 */
public final class DataLoadedCallback implements CompletionListener, SynchronizationGuard.CriticalSection {
    public final int a;
    public final Object b;

    public DataLoadedCallback(Object obj, int i) {
        this.a = i;
        this.b = obj;
    }

    @Override // com.google.android.datatransport.runtime.synchronization.SynchronizationGuard.CriticalSection
    public Object execute() {
        // The cleanUp result is returned unchanged as the result of the critical section.
        return ((EventStore) this.b).cleanUp();
    }

    @Override
    public void onComplete() {
        // Only a equal to 2 reaches ThemeTabHost. Every other value, including 0 and 1, casts b to
        // WallpaperConfig and passes 0 instead of 2.
        switch (this.a) {
            case 2:
                ((ThemeTabHost) this.b).onDataLoaded(2);
                return;
            default:
                ((WallpaperConfig) this.b).onDataLoaded(0);
                return;
        }
    }
}
