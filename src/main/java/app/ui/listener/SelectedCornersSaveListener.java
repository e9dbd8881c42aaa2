/*
 * Saves the corner checkbox choices when a dialog button is clicked. The adapter's Boolean[] is
 * joined into text and committed under pref_corner_selected. The overlay is then refreshed with
 * only its first update flag set.
 */
package app.ui.listener;

import android.content.DialogInterface;
import android.preference.PreferenceManager;

import rounded.corners.roundcorner.MainActivity;

public final class SelectedCornersSaveListener implements DialogInterface.OnClickListener {
    public final MainActivity activity;
    public final CornerListAdapter adapter;

    public SelectedCornersSaveListener(MainActivity mainActivity, CornerListAdapter cornerListAdapter) {
        this.activity = mainActivity;
        this.adapter = cornerListAdapter;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        // Each flag is written with a trailing comma, so the flags true, false, true give
        // "true,false,true,".
        StringBuffer stringBuff = new StringBuffer();
        for (Boolean isChecked : (Boolean[]) adapter.inflater) {
            stringBuff.append(isChecked);
            stringBuff.append(",");
        }
        // The preferences are reached through the adapter's context, so that context must be set
        // before the click.
        PreferenceManager.getDefaultSharedPreferences(adapter.context).edit().putString("pref_corner_selected", stringBuff.toString()).commit();
        activity.cornerOverlay.update(true, false, false);
    }
}
