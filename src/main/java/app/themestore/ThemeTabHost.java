package app.themestore;

import android.content.Context;
import android.content.IntentFilter;
import android.os.Handler;
import android.os.Looper;

import androidx.core.content.ContextCompat;
import androidx.window.embedding.a_2;
import androidx.window.embedding.d;
import androidx.window.embedding.g;

import com.welrovan.theme.store.TabView;

import app.wallpaper.ui.CompletionListener;

/**
 * Hosts the installed-themes tab and the store tab. It refreshes them when a theme is installed,
 * uninstalled or applied (ThemeStoreReceiver kind 0) and when its data loads complete: part 0 is
 * the installed list, 1 the store list, 2 both.
 */
public class ThemeTabHost {
    public final Context context;
    public boolean isUpdating;
    public TabView installedTabView;
    public TabView storeTabView;
    public final ThemeStoreReceiver receiver;
    public final boolean[] loaded = new boolean[3];
    public final Handler handler = new Handler(Looper.getMainLooper());

    public ThemeTabHost(Context context, TabView installedTabView, TabView storeTabView) {
        this.context = context;
        this.installedTabView = installedTabView;
        this.storeTabView = storeTabView;
        receiver = new ThemeStoreReceiver(this, 0);
        IntentFilter filter = new IntentFilter();
        filter.addAction("com.welrovan.themeaction_uninstalled_theme");
        filter.addAction("com.welrovan.themeaction_installed_theme");
        filter.addAction("action_download_and_apply_theme");
        ContextCompat.registerReceiver(context, receiver, filter, ContextCompat.RECEIVER_NOT_EXPORTED);
    }

    /**
     * Starts the three data loads; each reports through its CompletionListener on the main thread.
     */
    public void loadData() {
        complete(new d(this, 1));
        complete(new g(this, 1));
        complete(new a_2(this, 2));
    }

    void complete(CompletionListener listener) {
        handler.post(listener::onComplete);
    }

    public void onDataLoaded(int index) {
        loaded[index] = true;
        isUpdating = true;
        if (index != 1) {
            installedTabView.update();
        }
        if (index != 0) {
            storeTabView.update();
        }
        isUpdating = false;
    }

    public void onDestroy() {
        context.unregisterReceiver(receiver);
    }
}
