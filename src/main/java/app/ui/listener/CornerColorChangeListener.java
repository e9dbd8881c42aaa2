/*
 * Handles a change to the corner colour preference. The new Integer is compared with the stored
 * colour, and only a different value is committed under pref_corner_color. The overlay is then
 * refreshed with only its third update flag set.
 */
package app.ui.listener;

import android.preference.Preference;
import android.preference.PreferenceManager;

import rounded.corners.roundcorner.MainActivity;

import app.corner.CornerColorStore;

public final class CornerColorChangeListener implements Preference.OnPreferenceChangeListener {
    public final MainActivity activity;

    public CornerColorChangeListener(MainActivity mainActivity) {
        this.activity = mainActivity;
    }

    @Override
    public final boolean onPreferenceChange(Preference preference, Object newValue) {
        // Returning true when the value is unchanged lets the preference accept it while skipping
        // the write and the overlay refresh.
        if (CornerColorStore.getColor(activity.getApplicationContext()) == ((Integer) newValue).intValue()) {
            return true;
        }
        PreferenceManager.getDefaultSharedPreferences(activity.getApplicationContext()).edit().putInt("pref_corner_color", ((Integer) newValue).intValue()).commit();
        activity.cornerOverlay.update(false, false, true);
        return true;
    }
}
