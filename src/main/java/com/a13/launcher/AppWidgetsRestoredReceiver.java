/*
 * Acts only on host-restored broadcasts for the Launcher's own host id. Both id arrays must be
 * present and the same length, because old id i maps to new id i. goAsync keeps the broadcast
 * pending while the remapping runs on the model's worker thread, and the task receives the pending
 * result.
 */
package com.a13.launcher;

import android.appwidget.AppWidgetManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/** After a backup restore, maps the old widget ids of host 1055 to the new ones (RemovalOrWidgetRestoreTask). */
public class AppWidgetsRestoredReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        if (AppWidgetManager.ACTION_APPWIDGET_HOST_RESTORED.equals(intent.getAction())
                && intent.getIntExtra(AppWidgetManager.EXTRA_HOST_ID, 0) == Launcher.APPWIDGET_HOST_ID) {
            int[] oldIds = intent.getIntArrayExtra(AppWidgetManager.EXTRA_APPWIDGET_OLD_IDS);
            int[] newIds = intent.getIntArrayExtra(AppWidgetManager.EXTRA_APPWIDGET_IDS);
            if (oldIds != null && newIds != null && oldIds.length == newIds.length) {
                PendingResult pendingResult = goAsync();
                LauncherModel.sWorker.post(new RemovalOrWidgetRestoreTask(context.getApplicationContext(), pendingResult, oldIds, newIds));
            }
        }
    }
}
