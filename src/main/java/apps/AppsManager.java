/*
 * Registers one receiver, ThemeStoreReceiver kind 4, for package added, removed and changed
 * broadcasts and for external-app availability. It also keeps the callback list that getCallbacks
 * hands out.
 */
package apps;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import androidx.core.content.ContextCompat;

import java.util.ArrayList;

import app.themestore.ThemeStoreReceiver;

/**
 * Passes package installs, removals and changes (ThemeStoreReceiver kind 4) to its callbacks.
 */
public final class AppsManager {
    public final Context context;
    public final ArrayList<Object> callbacks = new ArrayList<>();
    public final ThemeStoreReceiver receiver;

    public AppsManager(Context context) {
        this.context = context;
        receiver = new ThemeStoreReceiver(this, 4);
        IntentFilter packages = new IntentFilter();
        packages.addAction(Intent.ACTION_PACKAGE_ADDED);
        packages.addAction(Intent.ACTION_PACKAGE_REMOVED);
        packages.addAction(Intent.ACTION_PACKAGE_CHANGED);
        // Package broadcasts carry a package: data Uri; without this scheme the filter would match
        // none of them.
        packages.addDataScheme("package");
        ContextCompat.registerReceiver(context, receiver, packages, ContextCompat.RECEIVER_NOT_EXPORTED);
        // External-app broadcasts carry no data Uri, so they need their own filter without the
        // scheme.
        IntentFilter external = new IntentFilter();
        external.addAction(Intent.ACTION_EXTERNAL_APPLICATIONS_AVAILABLE);
        external.addAction(Intent.ACTION_EXTERNAL_APPLICATIONS_UNAVAILABLE);
        ContextCompat.registerReceiver(context, receiver, external, ContextCompat.RECEIVER_NOT_EXPORTED);
    }

    /**
     * Returns the list itself, so later additions are seen by whoever iterates it.
     */
    public Iterable getCallbacks() {
        return callbacks;
    }

    public void onDestroy() {
        // One unregister removes the receiver from both filters it was registered with.
        context.unregisterReceiver(receiver);
    }
}
