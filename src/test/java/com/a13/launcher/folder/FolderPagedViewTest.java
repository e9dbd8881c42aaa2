/*
 * Checks that tapping inside an open folder's paged area closes the folder. The test writes a
 * desktop folder row and one app row into the favorites provider. The app row's container is the
 * folder's id. The launcher is started with the first-run welcome turned off, and the worker and
 * main loopers are drained so the loaded items appear in the workspace. Views are then found by a
 * depth-first search of the view tree.
 */
package com.a13.launcher.folder;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.*;
import android.os.Looper;
import android.view.*;

import com.a13.launcher.*;
import com.a13.launcher.setting.LauncherPrefs;
import com.welrovan.android13.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class FolderPagedViewTest {

    /**
     * Searches depth-first, parents before children, and returns the first match. With folderIcon
     * true, a match is a view tagged with a FolderInfo; otherwise it is a FolderPagedView. Returns
     * null when nothing matches, so a missing view shows up as a NullPointerException in the
     * caller.
     */
    private static View find(View v, boolean folderIcon) {
        if (folderIcon ? v.getTag() instanceof FolderInfo : v instanceof FolderPagedView) return v;
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            View found = find(((ViewGroup) v).getChildAt(i), folderIcon);
            if (found != null) return found;
        }
        return null;
    }

    /**
     * Writes one favorites row through the content resolver. The container is either a desktop
     * constant or the _id of a parent folder, and folders pass a null intent.
     */
    private static void insert(Context context, long id, int type, long container, String title, String intent) {
        ContentValues row = new ContentValues();
        row.put("_id", id);
        row.put("itemType", type);
        row.put("container", container);
        row.put("title", title);
        row.put("intent", intent);
        context.getContentResolver().insert(LauncherSettings.Favorites.CONTENT_URI, row);
    }

    @Test
    public void tapInTheFolderPagesClosesTheFolder() {
        Context context = RuntimeEnvironment.getApplication();
        LauncherPrefs.putBoolean(context, "pref_first_run_welcome", false);
        insert(context, 1, LauncherSettings.Favorites.ITEM_TYPE_FOLDER, LauncherSettings.Favorites.CONTAINER_DESKTOP, "Tools", null);
        // Container 1 is the _id of the folder inserted just above, so Calc becomes that folder's
        // only child.
        insert(context, 2, LauncherSettings.Favorites.ITEM_TYPE_APPLICATION, 1, "Calc", "#Intent;component=a.b/.C;end");
        Launcher launcher = Robolectric.buildActivity(Launcher.class).setup().get();
        // The worker looper is idled before the main looper, so work the worker posts to the main
        // thread also runs before the workspace is searched.
        shadowOf(LauncherModel.sWorker.getLooper()).idle();
        shadowOf(Looper.getMainLooper()).idle();
        find(launcher.findViewById(R.id.workspace), true).performClick();
        // The folder opens as a Dialog, so its pages are searched from the dialog window's decor
        // view, not from the activity.
        Dialog folder = ShadowDialog.getLatestDialog();
        assertTrue(folder.isShowing());
        find(folder.getWindow().getDecorView(), false).performClick();
        assertFalse(folder.isShowing());
    }
}
