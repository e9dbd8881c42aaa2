/*
 * Saves the seek bar position as the corner radius on every progress change, whether the user
 * caused it or not. It then refreshes the overlay with only its second update flag set and shows
 * the number in the label.
 */
package app.ui.listener;

import android.preference.PreferenceManager;
import android.widget.SeekBar;
import android.widget.TextView;

import rounded.corners.roundcorner.MainActivity;

public final class CornerRadiusSeekListener implements SeekBar.OnSeekBarChangeListener {
    public final MainActivity activity;
    public final TextView label;

    public CornerRadiusSeekListener(MainActivity mainActivity, TextView textView) {
        this.activity = mainActivity;
        this.label = textView;
    }

    @Override
    public final void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        PreferenceManager.getDefaultSharedPreferences(activity.getApplicationContext()).edit().putInt("pref_corner_radius", progress).commit();
        activity.cornerOverlay.update(false, true, false);
        // progress + "" turns the int into text. Passing the int alone would make setText treat it
        // as a string resource id.
        label.setText(progress + "");
    }

    /**
     * Touch start and stop need no action, because each progress step is already saved.
     */
    @Override
    public final void onStartTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public final void onStopTrackingTouch(SeekBar seekBar) {
    }
}
