/*
 * Fills the static apps list once with the components of all launcher entry activities. After
 * that, calls return without querying the package manager.
 */
package apps;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;

import com.a13.launcher.LauncherApplication;

import java.util.ArrayList;

/**
 * The launchable activities of the device, loaded once.
 */
public final class AppsLoader {
    public static final ArrayList<ComponentName> apps = new ArrayList<>();
    public static boolean loaded;

    /**
     * synchronized so two threads cannot both fill the list and duplicate its entries.
     */
    public static synchronized void ensureLoaded() {
        if (loaded) {
            return;
        }
        Context context = LauncherApplication.getContext();
        Intent main = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER);
        for (ResolveInfo info : context.getPackageManager().queryIntentActivities(main, 0)) {
            apps.add(new ComponentName(info.activityInfo.packageName, info.activityInfo.name));
        }
        // Set only after the list is filled.
        loaded = true;
    }
}
