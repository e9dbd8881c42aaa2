/*
 * Handles clicks for two unrelated buttons, with mode set by whichever constructor was used. In
 * mode 0 it flips a card's visibility flag and asks the card adapter to rebind that row. In mode 1
 * it stores the checkbox state, opens the system app-details settings screen for this package, and
 * closes the dialog. The three Object fields hold different types in each mode and are cast back
 * in onClick, so they must match the constructor that set mode.
 */
package app.search.cards;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.CheckBox;

import androidx.appcompat.app.AlertDialog;

import storage.IconDatabase;

public final class ActionClickListener implements View.OnClickListener {
    public final int mode;
    public final Object context;
    public final Object owner, target;

    public ActionClickListener(CardAdapter adapter, CardItem item, CardViewHolder holder) {
        mode = 0;
        this.owner = adapter;
        this.target = item;
        this.context = holder;
    }

    public ActionClickListener(CheckBox checkBox, Activity activity, AlertDialog alertDialog) {
        mode = 1;
        this.target = checkBox;
        this.context = activity;
        this.owner = alertDialog;
    }

    @Override
    public final void onClick(View v) {
        switch (mode) {
            case 0:
                CardItem item = (CardItem) this.target;
                item.visible = !item.visible;
                // The position is read at click time, so the rebound row is where the holder sits
                // now, even if a drag has moved it since binding.
                int position = ((CardViewHolder) this.context).getAdapterPosition();
                ((CardAdapter) this.owner).notifyItemChanged(position);
                break;
            default:
                Activity activity = (Activity) this.context;
                CheckBox checkBox = (CheckBox) this.target;
                // A null checkbox writes no preference, but the settings screen still opens.
                if (checkBox != null) {
                    IconDatabase.getInstance(activity).putBoolean(IconDatabase.getPrefName(activity), "miui_dynamic_wallpaper_notice_tips", checkBox.isChecked());
                }
                String packageName = activity.getPackageName();
                Intent intent = new Intent("android.settings.APPLICATION_DETAILS_SETTINGS", Uri.fromParts("package", packageName, null));
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS);
                // A failure to start the settings screen is ignored, and the dialog is dismissed
                // either way.
                try {
                    activity.startActivity(intent);
                } catch (Exception e) {
                }
                ((AlertDialog) this.owner).dismiss();
                break;
        }
    }
}
