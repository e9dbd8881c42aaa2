/*
 * Calls uninstallAPK once for each checked item in the cleaner's mAppsListItem, and shows the
 * please-select toast only when no item is checked.
 */
package com.welrovan.sidebar;

import android.view.View;
import android.widget.Toast;

import com.welrovan.android13.R;

public final class UninstallClickListener implements View.OnClickListener {
    public final CleanerActivity activity;

    public UninstallClickListener(CleanerActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        boolean found = false;
        for (AppItem item : activity.mAppsListItem) {
            if (item.checked) {
                found = true;
                activity.uninstallAPK(item.packageName);
            }
        }
        if (!found) {
            Toast.makeText(activity, R.string.please_select_unstall, Toast.LENGTH_SHORT).show();

        }

    }
}
