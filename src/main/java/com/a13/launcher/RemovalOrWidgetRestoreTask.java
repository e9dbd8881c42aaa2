/*
 * A two-mode runnable whose four Object fields serve both modes and are cast back in run according
 * to kind. Kind 0 forwards removed packages and components to the Launcher. Kind 1 walks parallel
 * arrays of old and new widget ids, rewrites matching favorites rows to the new id, and releases
 * new ids that no row wants. It then reloads the model if one exists and finishes the broadcast's
 * pending result.
 */
package com.a13.launcher;

import android.appwidget.AppWidgetHost;
import android.appwidget.AppWidgetManager;
import android.appwidget.AppWidgetProviderInfo;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.os.Handler;
import android.os.UserHandle;

import com.a13.launcher.util.ContentWriter;

import java.util.HashSet;

/**
 * Kind 0 binds removed packages and components to the Launcher (owner). Kind 1 maps the widget ids
 * of a backup restore to the new ones: then packageNames holds the Context, components the
 * PendingResult, user the old ids and owner the new ids.
 */
final class RemovalOrWidgetRestoreTask implements Runnable {
    public final int kind;
    final Object packageNames;
    final Object components;
    final Object user;
    final Object owner;

    public RemovalOrWidgetRestoreTask(Context context, BroadcastReceiver.PendingResult pendingResult, int[] oldWidgetIds, int[] newWidgetIds) {
        this.kind = 1;
        this.packageNames = context;
        this.components = pendingResult;
        this.user = oldWidgetIds;
        this.owner = newWidgetIds;
    }

    public RemovalOrWidgetRestoreTask(Launcher launcher, HashSet hashSet, HashSet hashSet2, UserHandle userHandle) {
        this.kind = 0;
        this.owner = launcher;
        this.packageNames = hashSet;
        this.components = hashSet2;
        this.user = userHandle;
    }

    @Override
    public final void run() {
        Object components = this.components;
        Object owner = this.owner;
        Object user = this.user;
        Object packageNames = this.packageNames;
        switch (this.kind) {
            case 0:
                ((Launcher) owner).bindWorkspaceComponentsRemoved((HashSet) packageNames, (HashSet) components, (UserHandle) user);
                return;
            default:
                Context context = (Context) packageNames;
                ContentResolver contentResolver = context.getContentResolver();
                AppWidgetManager instance = AppWidgetManager.getInstance(context);
                AppWidgetHost appWidgetHost = new AppWidgetHost(context, Launcher.APPWIDGET_HOST_ID);
                int[] oldWidgetIds = (int[]) user;
                int[] newWidgetIds = (int[]) owner;
                // Both arrays are read at the same position, so newWidgetIds must be at least as
                // long as oldWidgetIds.
                for (int index = 0; index < oldWidgetIds.length; index++) {
                    int oldWidgetId = oldWidgetIds[index];
                    AppWidgetProviderInfo appWidgetInfo = instance.getAppWidgetInfo(newWidgetIds[index]);
                    Handler handler = LauncherModel.sWorker;
                    ComponentName provider = appWidgetInfo != null ? appWidgetInfo.provider : null;
                    // Restore state written to the row: 4 when the new id already has a provider
                    // with a package, otherwise 2.
                    int restored = (provider != null && provider.getPackageName() != null) ? 4 : 2;
                    String[] selectionArgs = new String[]{Integer.toString(oldWidgetId)};
                    // Only rows that still carry the old id and have the low bit of restored set
                    // are rewritten; restored 1 or 3 matches, 0 or 2 does not.
                    ContentWriter contentWriter = new ContentWriter(context, new ContentWriter.CommitParams("appWidgetId=? and (restored & 1) = 1", selectionArgs));
                    contentWriter.put("appWidgetId", Integer.valueOf(newWidgetIds[index]));
                    contentWriter.put("restored", Integer.valueOf(restored));
                    // When nothing was rewritten and no row uses the old id at all, the new id is
                    // deleted from the host so it does not stay allocated without a desktop item.
                    if (contentWriter.commit() == 0) {
                        Cursor query = contentResolver.query(LauncherSettings.Favorites.CONTENT_URI, new String[]{"appWidgetId"}, "appWidgetId=?", selectionArgs, null);
                        try {
                            if (!query.moveToFirst()) {
                                appWidgetHost.deleteAppWidgetId(newWidgetIds[index]);
                            }
                        } finally {
                            query.close();
                        }
                    }
                }
                // getInstanceNoCreate avoids building the app state from here; when none exists,
                // there is no loaded model to refresh.
                LauncherAppState instanceNoCreate = LauncherAppState.getInstanceNoCreate();
                if (instanceNoCreate != null) {
                    instanceNoCreate.getModel().forceReload();
                }
                ((BroadcastReceiver.PendingResult) components).finish();
                return;
        }
    }
}
