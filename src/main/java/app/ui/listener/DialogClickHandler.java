/*
 * Routes a dialog click by mode. Mode 0 opens the system overlay-permission screen for this app.
 * Mode 1 starts a cropped-wallpaper task from a cropper activity, and any other mode starts a
 * wallpaper task from a set activity. Both wallpaper modes map the clicked index to a category of
 * 1, 2 or 3 and run the task on the thread pool executor.
 */
package app.ui.listener;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.AsyncTask;

import com.welrovan.theme.store.WallpaperCropperActivity;
import com.welrovan.theme.store.WallpaperSetActivity;

import rounded.corners.roundcorner.MainActivity;

import app.wallpaper.ui.WallpaperSetTask;
import app.wallpaper.ui.CroppedWallpaperSetTask;

public final class DialogClickHandler implements DialogInterface.OnClickListener {
    /**
     * Decides how target is cast: SwitchCheckListener for 0, CropperHolder for 1, and
     * WallpaperSetActivity otherwise.
     */
    public final int mode;
    public final Object target;

    public DialogClickHandler(Object target, int mode) {
        this.mode = mode;
        this.target = target;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        int category = 1;
        switch (mode) {
            case 0:
                SwitchCheckListener switchCheckListener = (SwitchCheckListener) target;
                // The package: URI opens the permission page for this app rather than the general
                // list.
                Intent intent = new Intent("android.settings.action.MANAGE_OVERLAY_PERMISSION", Uri.parse("package:" + ((MainActivity) switchCheckListener.activity).getPackageName()));
                ((MainActivity) switchCheckListener.activity).startActivity(intent);
                dialog.dismiss();
                break;
            case 1:
                // Index 0 gives category 1 and index 1 gives 2. Any other index gives 3, including
                // a button code such as -1.
                if (which == 0) {
                    category = 1;
                } else if (which == 1) {
                    category = 2;
                } else {
                    category = 3;
                }
                WallpaperCropperActivity wallpaperCropperActivity = (WallpaperCropperActivity) ((CropperHolder) target).activity;
                // THREAD_POOL_EXECUTOR lets the task run alongside other AsyncTasks instead of
                // waiting in the default serial queue.
                new CroppedWallpaperSetTask(wallpaperCropperActivity, wallpaperCropperActivity, category).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, new Void[0]);
                break;
            default:
                // Same index-to-category mapping as mode 1: 0 gives 1, 1 gives 2, and anything
                // else gives 3.
                if (which == 0) {
                    category = 1;
                } else if (which == 1) {
                    category = 2;
                } else {
                    category = 3;
                }
                WallpaperSetActivity wallpaperSetActivity = (WallpaperSetActivity) target;
                new WallpaperSetTask(wallpaperSetActivity, wallpaperSetActivity, category).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, new Void[0]);
                break;
        }
    }
}
