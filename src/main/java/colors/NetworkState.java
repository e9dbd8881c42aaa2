/*
 * Asks the system ConnectivityManager, reached through the application context, whether the active
 * network exists and is connected.
 */
package colors;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.a13.launcher.LauncherApplication;

/**
 * Network state of the application.
 */
public final class NetworkState {
    public static boolean isNetworkAvailable() {
        ConnectivityManager cm = (ConnectivityManager) LauncherApplication.getContext().getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = cm.getActiveNetworkInfo();
        // getActiveNetworkInfo is null when there is no default network, which counts as
        // unavailable.
        return info != null && info.isConnected();
    }
}
