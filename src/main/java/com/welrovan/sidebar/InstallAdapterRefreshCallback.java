/*
 * Refreshes the cleaner's install adapter for any message, whatever its what value, and returns
 * true so the Handler's own handleMessage is skipped.
 */
package com.welrovan.sidebar;

import android.os.Handler;
import android.os.Message;

public final class InstallAdapterRefreshCallback implements Handler.Callback {
    public final CleanerActivity activity;

    public InstallAdapterRefreshCallback(CleanerActivity activity) {
        this.activity = activity;
    }

    @Override
    public final boolean handleMessage(Message msg) {
        activity.mInstallAdapter.notifyDataSetChanged();
        return true;
    }
}
