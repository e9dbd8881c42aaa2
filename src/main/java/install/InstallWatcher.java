package install;

import java.util.Collection;
import java.util.concurrent.CopyOnWriteArrayList;

import app.image.WrappedTarget;
import callback.BackCallback;

/**
 * Keeps the all-apps views that want to hear about package installs and removals. Each change is
 * passed through its BackCallback, which calls onAppInstallChange on every listener.
 */
public class InstallWatcher {
    /** Elements are com.a13.launcher.allapps.AllAppsContainerView. */
    public final Collection listeners = new CopyOnWriteArrayList();
    public final BackCallback callback = new WrappedTarget(this);

    /** Called when packages were installed, changed or removed; keys names them. */
    public void onPackagesChanged(String keys) {
        callback.back(keys);
    }
}
