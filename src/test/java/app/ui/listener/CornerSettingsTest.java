/*
 * Robolectric tests for the rounded-corner settings screen and the icon shape setting. They cover
 * the enable switch, the overlay-permission dialog, the radius seek bar, the colour swatches and
 * the corner chooser, checking each change both in the default SharedPreferences and on the
 * activity's cornerOverlay. setUp grants the overlay permission through ShadowSettings before
 * building the activity, and tearDown revokes it because that flag is static and would otherwise
 * carry into other tests.
 */
package app.ui.listener;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.core.graphics.drawable.RoundedBitmapDrawable;

import com.extra.iconshape.activity.IconShapeSettingActivity;
import com.welrovan.android13.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowSettings;

import rounded.corners.roundcorner.MainActivity;

@RunWith(RobolectricTestRunner.class)
public class CornerSettingsTest {
    private MainActivity act;
    private SharedPreferences prefs;

    @Before
    public void setUp() {
        // Granted before the activity is built so it starts with the permission in place.
        ShadowSettings.setCanDrawOverlays(true);
        act = Robolectric.buildActivity(MainActivity.class).setup().get();
        prefs = PreferenceManager.getDefaultSharedPreferences(act);
    }

    @After
    public void tearDown() {
        ShadowSettings.setCanDrawOverlays(false);
    }

    @Test
    public void switchShowsAndHidesTheOverlayAndSavesIt() {
        // The first click turns the feature on and the second turns it off. Each click writes
        // pref_enable_corner, shows or hides the overlay and enables or disables the radius bar,
        // and after hiding, overlayView is null.
        act.enableSwitch.performClick();
        assertTrue(prefs.getBoolean("pref_enable_corner", false));
        assertTrue(act.cornerOverlay.showing);
        assertTrue(act.findViewById(R.id.corner_radius).isEnabled());
        act.enableSwitch.performClick();
        assertFalse(prefs.getBoolean("pref_enable_corner", true));
        assertFalse(act.cornerOverlay.showing);
        assertNull(act.cornerOverlay.overlayView);
        assertFalse(act.findViewById(R.id.corner_radius).isEnabled());
    }

    @Test
    public void withoutPermissionTheSwitchStaysOffAndTheDialogOpensTheSettings() {
        // Revoked after the activity exists, so the click takes the no-permission path. The switch
        // stays unchecked, no pref is written and a dialog asks for the permission.
        ShadowSettings.setCanDrawOverlays(false);
        act.enableSwitch.performClick();
        assertFalse(act.enableSwitch.isChecked());
        assertFalse(prefs.contains("pref_enable_corner"));
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals(act.getString(R.string.request_draw_over_app), shadowOf(dialog).getMessage().toString());
        // The positive button opens the overlay-permission settings for this package as "package:"
        // plus the package name, and closes the dialog.
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Intent intent = shadowOf(act).getNextStartedActivity();
        assertEquals("android.settings.action.MANAGE_OVERLAY_PERMISSION", intent.getAction());
        assertEquals("package:" + act.getPackageName(), intent.getDataString());
        assertFalse(dialog.isShowing());
    }

    @Test
    public void radiusAndColourAreSavedAndRedrawn() {
        ((SeekBar) act.findViewById(R.id.corner_radius)).setProgress(35);
        // Moving the bar to 35 saves 35, applies it as the overlay radius and shows "35" in the
        // value label.
        assertEquals(35, prefs.getInt("pref_corner_radius", 0));
        assertEquals(35, act.cornerOverlay.radius);
        assertEquals("35", ((TextView) act.findViewById(R.id.corner_radius_value)).getText().toString());
        LinearLayout colors = act.findViewById(R.id.corner_colors);
        // Child 1 of the colours row is expected to carry entry 1 of the corner_colors array.
        int color = act.getResources().getIntArray(R.array.corner_colors)[1];
        colors.getChildAt(1).performClick();
        assertEquals(color, prefs.getInt("pref_corner_color", 0));
        assertEquals(color, act.cornerOverlay.color);
        // The overlay colour is zeroed by hand. Clicking the same swatch again must leave it at 0,
        // so re-selecting the current swatch does not push the colour to the overlay again.
        act.cornerOverlay.color = 0;
        colors.getChildAt(1).performClick();
        assertEquals(0, act.cornerOverlay.color);
    }

    @Test
    public void chosenCornersAreSavedWithATrailingComma() {
        act.findViewById(R.id.corner_choose).performClick();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        ListView list = dialog.getListView();
        // Row 1 built through the adapter shows entry 1 of corner_labels, and its checkbox starts
        // checked.
        View row = list.getAdapter().getView(1, null, list);
        assertEquals(act.getResources().getStringArray(R.array.corner_labels)[1],
                ((TextView) row.findViewById(R.id.tv_corner_position)).getText().toString());
        CheckBox box = row.findViewById(R.id.cb_choose_corner);
        assertTrue(box.isChecked());
        box.performClick();
        // Passing the row back as convertView returns the same view object, and the box keeps its
        // unchecked state.
        assertSame(row, list.getAdapter().getView(1, row, list));
        assertFalse(box.isChecked());
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The choice is saved as four booleans, each followed by a comma, including the last.
        // Unchecking row 1 puts false second, and the overlay's corners array matches.
        assertEquals("true,false,true,true,", prefs.getString("pref_corner_selected", null));
        assertFalse(act.cornerOverlay.corners[1]);
        assertTrue(act.cornerOverlay.corners[2]);
    }

    @Test
    public void iconShapeSwitchSavesTheFlagAndRedrawsThePreview() {
        IconShapeSettingActivity shape = Robolectric.buildActivity(IconShapeSettingActivity.class).setup().get();
        ((CompoundButton) shape.findViewById(R.id.icon_shape_switch)).performClick();
        // After the switch click, useShape() is true, changed is set and the preview is redrawn as
        // a RoundedBitmapDrawable.
        assertTrue(shape.useShape());
        assertTrue(shape.changed);
        assertTrue(shape.preview.getDrawable() instanceof RoundedBitmapDrawable);
    }
}
