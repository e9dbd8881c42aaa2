/*
 * Settings screen for rounded screen corners. onCreate reads the stored state, fills the switch,
 * the radius bar and a row of colour swatches, and wires each one to its listener. At start the
 * overlay is shown only when corners are on and drawing over other apps is allowed.
 * showCornerDialog edits which corners are drawn, and onCornerEnabled greys out the other controls
 * while corners are off.
 */
package rounded.corners.roundcorner;

import android.app.AlertDialog;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.Bundle;
import android.preference.Preference;
import android.preference.PreferenceManager;
import android.provider.Settings;
import android.view.View;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.welrovan.android13.R;

import app.corner.CornerColorStore;
import app.ui.listener.CornerColorChangeListener;
import app.ui.listener.CornerListAdapter;
import app.ui.listener.CornerOverlay;
import app.ui.listener.CornerRadiusSeekListener;
import app.ui.listener.SelectedCornersSaveListener;
import app.ui.listener.SwitchCheckListener;

/**
 * Rounded screen corners: on/off, radius, colour and which corners, kept in the default
 * SharedPreferences (pref_enable_corner, pref_corner_radius, pref_corner_color,
 * pref_corner_selected) and drawn by a CornerOverlay.
 */
public class MainActivity extends AppCompatActivity {
    public CornerOverlay cornerOverlay;
    public CompoundButton enableSwitch;
    /**
     * A Preference that sits on no screen; it only carries the colour key and change listener, so
     * swatch taps go through CornerColorChangeListener.
     */
    public Preference colorPreference;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before any findViewById call below.
        setContentView(R.layout.activity_round_corner);
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
        cornerOverlay = new CornerOverlay(this);
        boolean enabled = prefs.getBoolean("pref_enable_corner", false);
        enableSwitch = findViewById(R.id.corner_enable);
        enableSwitch.setChecked(enabled);
        enableSwitch.setOnCheckedChangeListener(new SwitchCheckListener(this, 0));

        TextView radiusLabel = findViewById(R.id.corner_radius_value);
        SeekBar radius = findViewById(R.id.corner_radius);
        // Defaults to 20 when nothing is saved; the label shows getProgress, so it matches the
        // value the bar accepted.
        radius.setProgress(prefs.getInt("pref_corner_radius", 20));
        radiusLabel.setText(radius.getProgress() + "");
        radius.setOnSeekBarChangeListener(new CornerRadiusSeekListener(this, radiusLabel));

        colorPreference = new Preference(this);
        colorPreference.setKey("pref_corner_color");
        colorPreference.setOnPreferenceChangeListener(new CornerColorChangeListener(this));
        LinearLayout colors = findViewById(R.id.corner_colors);
        int[] values = getResources().getIntArray(R.array.corner_colors);
        int current = CornerColorStore.getColor(getApplicationContext());
        for (int color : values) {
            Button swatch = new Button(this);
            swatch.setBackgroundColor(color);
            // A check mark marks the swatch whose colour equals the stored one.
            swatch.setText(color == current ? "\u2713" : "");
            swatch.setOnClickListener(v -> {
                // Passes the colour as the new value and ignores the listener's result, then moves
                // the mark to this swatch.
                colorPreference.getOnPreferenceChangeListener().onPreferenceChange(colorPreference, color);
                for (int i = 0; i < colors.getChildCount(); i++) {
                    ((Button) colors.getChildAt(i)).setText("");
                }
                ((Button) v).setText("\u2713");
            });
            // Zero width with weight 1 gives every swatch an equal share of the row.
            colors.addView(swatch, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
        }

        findViewById(R.id.corner_choose).setOnClickListener(v -> showCornerDialog());
        // Below API 23 there is no runtime overlay permission to check.
        if (enabled && (Build.VERSION.SDK_INT < 23 || Settings.canDrawOverlays(this))) {
            cornerOverlay.show();
        }
        // Makes the other controls enabled or disabled to match the stored switch state.
        onCornerEnabled(enabled);
    }

    public void showCornerDialog() {
        String[] labels = getResources().getStringArray(R.array.corner_labels);
        String[] saved = PreferenceManager.getDefaultSharedPreferences(getApplicationContext())
                .getString("pref_corner_selected", "true,true,true,true,").split(",");
        String[] data = new String[labels.length];
        Boolean[] checked = new Boolean[labels.length];
        for (int i = 0; i < labels.length; i++) {
            data[i] = i < saved.length ? saved[i] : "false";
            // equalsIgnoreCase, so TRUE also counts as checked.
            checked[i] = data[i].equalsIgnoreCase("true");
        }
        CornerListAdapter adapter = new CornerListAdapter(0);
        adapter.labels = labels;
        adapter.context = this;
        adapter.data = data;
        adapter.inflater = checked;
        // OK hands the adapter to SelectedCornersSaveListener; Cancel only closes the dialog.
        new AlertDialog.Builder(this).setTitle(R.string.corner_choose).setAdapter(adapter, null)
                .setPositiveButton(android.R.string.ok, new SelectedCornersSaveListener(this, adapter))
                .setNegativeButton(R.string.cancel, null).show();
    }

    /**
     * The radius, colour and corner controls work only while the corners are on.
     */
    public void onCornerEnabled(boolean enabled) {
        findViewById(R.id.corner_radius).setEnabled(enabled);
        findViewById(R.id.corner_choose).setEnabled(enabled);
        LinearLayout colors = findViewById(R.id.corner_colors);
        for (int i = 0; i < colors.getChildCount(); i++) {
            colors.getChildAt(i).setEnabled(enabled);
        }
    }
}
