package app.themestore;

import android.content.Context;
import android.content.IntentFilter;
import android.os.Handler;
import android.os.Looper;

import androidx.core.content.ContextCompat;

import com.welrovan.theme.store.TabView;

/**
 * Hosts the installed-themes tab and the store tab. It refreshes them when a theme is installed,
 * uninstalled or applied (ThemeStoreReceiver kind 0) and when its data loads complete: part 0 is
 * the installed list (d(this, 1)), 1 the store list (g(this, 1)), 2 both.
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
     * Part index of the data has loaded (on any thread). The store list (1) is shown in the store tab
     * on the main thread; the installed tab shows its own list when its scan ends (0).
     */
    public void onDataLoaded(int index) {
        handler.post(() -> {
            loaded[index] = true;
            if (index != 0) {
                storeTabView.update();
            }
        });
    }

    public void onDestroy() {
        context.unregisterReceiver(receiver);
    }
}
