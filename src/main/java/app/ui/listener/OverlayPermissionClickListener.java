/*
 * Sends the user to the system screen for letting this app draw overlays, then dismisses the
 * dialog, whichever button was clicked. The owning SwitchCheckListener supplies the activity that
 * starts the screen.
 */
package app.ui.listener;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

import rounded.corners.roundcorner.MainActivity;

public final class OverlayPermissionClickListener implements DialogInterface.OnClickListener {
    public final SwitchCheckListener owner;

    public OverlayPermissionClickListener(SwitchCheckListener switchCheckListener) {
        this.owner = switchCheckListener;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        // The owner's activity must be a MainActivity, or the cast throws.
        Intent intent = new Intent("android.settings.action.MANAGE_OVERLAY_PERMISSION", Uri.parse("package:" + ((MainActivity) owner.activity).getPackageName()));
        ((MainActivity) owner.activity).startActivity(intent);
        dialog.dismiss();
    }
}
