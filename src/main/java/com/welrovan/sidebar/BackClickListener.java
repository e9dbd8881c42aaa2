/*
 * Finishes the storage screen when its toolbar navigation icon is tapped;
 * StorageManageActivity.onCreate wires it up.
 */
package com.welrovan.sidebar;

import android.view.View;

public final class BackClickListener implements View.OnClickListener {
    public final StorageManageActivity activity;

    public BackClickListener(StorageManageActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        activity.finish();
    }
}
