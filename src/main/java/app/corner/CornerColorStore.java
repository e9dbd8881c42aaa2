package app.corner;

import android.content.Context;
import android.graphics.Color;
import android.preference.PreferenceManager;

/**
 * Reads the colour of the rounded screen corners.
 */
public final class CornerColorStore {
    public static int getColor(Context context) {
        return PreferenceManager.getDefaultSharedPreferences(context).getInt("pref_corner_color", Color.BLACK);
    }
}
