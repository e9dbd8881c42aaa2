/*
 * Handles a dialog click in one of two ways, chosen by mode. Mode 0 uses the SwitchCheckListener
 * target to open the overlay-permission settings page for this app. Any other mode treats target
 * as an AsyncTask and runs it on the default executor with a category chosen from the clicked
 * index.
 */
package app.ui.listener;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.AsyncTask;

import rounded.corners.roundcorner.MainActivity;

public final class OverlayPermissionDialogListener implements DialogInterface.OnClickListener {
    /**
     * Chooses whether target is read as a SwitchCheckListener or as an AsyncTask.
     */
    public final int mode;
    public final Object target;

    public OverlayPermissionDialogListener(Object target, int mode) {
        this.mode = mode;
        this.target = target;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        switch (mode) {
            case 0:
                SwitchCheckListener switchCheckListener = (SwitchCheckListener) target;
                Intent intent = new Intent("android.settings.action.MANAGE_OVERLAY_PERMISSION", Uri.parse("package:" + ((MainActivity) switchCheckListener.activity).getPackageName()));
                ((MainActivity) switchCheckListener.activity).startActivity(intent);
                dialog.dismiss();
                return;
            default:
                // A one-element array carries the category into execute: which 0 gives 1, which 1
                // gives 2, and anything else gives 3.
                Integer[] types = new Integer[1];
                if (which == 0) {
                    types[0] = 1;
                } else if (which == 1) {
                    types[0] = 2;
                } else {
                    types[0] = 3;
                }
                ((AsyncTask) target).execute(types);
                return;
        }
    }
}
