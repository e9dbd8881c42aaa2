/*
 * Robolectric tests that click buttons and list items across several screens and helpers and check
 * what gets saved or returned: the free-style settings screen, two app pickers, a colour picker
 * fragment, the set-wallpaper screen, a dialog dispatcher, an overlay-permission listener that
 * runs an AsyncTask, a grid adapter and the art detail fragment. Work that finishes off the main
 * thread is waited for with polling loops of 50 ms sleeps, and some of them also idle the main
 * looper so posted results arrive. FeaturedArtSource.sourceUri is static, and the artwork test
 * sets it and clears it again.
 */
package app.ui.listener;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.WallpaperManager;
import android.content.ComponentName;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import app.colorpicker.ColorPickerFragment;
import com.welrovan.auto.wallpaper.ArtDetailFragment;
import com.welrovan.auto.wallpaper.featuredart.FeaturedArtSource;
import com.extra.preferencelib.preferences.colorpicker.ui.ColorPickerPalette;
import com.liblauncher.freestyle.FreeStyleSettingActivity;
import com.welrovan.android13.R;
import com.welrovan.select.activities.ChoseAppsActivity;
import com.welrovan.select.activities.SelectAppsActivity;
import com.welrovan.theme.store.WallpaperSetActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;

@RunWith(RobolectricTestRunner.class)
public class ClickJobsTest {

    /**
     * Each call builds a fresh activity for index 2 with two colours. The preference keys checked
     * below end in "_2", matching this index.
     */
    private static FreeStyleSettingActivity freeStyle() {
        return Robolectric.buildActivity(FreeStyleSettingActivity.class, new Intent().putExtra("index", 2)
                .putExtra("colors", new int[]{Color.RED, Color.BLUE})).setup().get();
    }

    @Test
    public void freeStyleOkSavesTheSettingsAndCancelOnlyCloses() {
        FreeStyleSettingActivity cancel = freeStyle();
        cancel.findViewById(R.id.freestyle_cancel).performClick();
        // Both activities share the "freestyle_settings" file, so this handle also shows what the
        // OK activity writes later.
        SharedPreferences prefs = cancel.getSharedPreferences("freestyle_settings", 0);
        assertTrue(cancel.isFinishing());
        assertEquals(Activity.RESULT_CANCELED, shadowOf(cancel).getResultCode());
        // Cancel finishes with RESULT_CANCELED and writes nothing to the file.
        assertTrue(prefs.getAll().isEmpty());
        FreeStyleSettingActivity ok = freeStyle();
        ok.findViewById(R.id.ok).performClick();
        // The colours are saved as a JSON array of signed ints. Color.RED is 0xFFFF0000, which is
        // -65536, and Color.BLUE is 0xFF0000FF, which is -16776961.
        assertEquals("[-65536,-16776961]", prefs.getString("json_2", null));
        // 50 is stored under value_2 even though the test never moves a control.
        assertEquals(50, prefs.getInt("value_2", 0));
        assertEquals(Activity.RESULT_OK, shadowOf(ok).getResultCode());
        assertTrue(ok.isFinishing());
    }

    @Test
    public void appPickersReturnTheChoiceOrCancel() {
        ChoseAppsActivity chose = Robolectric.buildActivity(ChoseAppsActivity.class).setup().get();
        ComponentName app = new ComponentName("a.b", "a.b.Main");
        // The selection is put straight into the set. OK must return it as the first element of
        // the "intent_key_apps" list with RESULT_OK.
        chose.selectedApps.add(app);
        chose.findViewById(R.id.chose_apps_ok).performClick();
        assertEquals(Activity.RESULT_OK, shadowOf(chose).getResultCode());
        assertEquals(app, shadowOf(chose).getResultIntent().getParcelableArrayListExtra("intent_key_apps").get(0));
        assertTrue(chose.isFinishing());
        SelectAppsActivity select = Robolectric.buildActivity(SelectAppsActivity.class).setup().get();
        select.findViewById(R.id.select_apps_cancel).performClick();
        assertEquals(Activity.RESULT_CANCELED, shadowOf(select).getResultCode());
        assertTrue(select.isFinishing());
    }

    @Test
    public void customColourSwatchOpensThePickerAndHandsBackTheColour() {
        FragmentActivity act = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        // The picker has a single preset colour (red) and blue selected. Clicking the palette's
        // last child opens an AlertDialog, and confirming it must report blue both to the listener
        // and in selectedColor.
        ColorPickerFragment picker = ColorPickerFragment.newInstance(new int[]{Color.RED}, Color.BLUE);
        int[] picked = {0};
        picker.listener = c -> picked[0] = c;
        act.getSupportFragmentManager().beginTransaction().add(android.R.id.content, picker).commitNow();
        ColorPickerPalette palette = (ColorPickerPalette) picker.getView();
        palette.getChildAt(palette.getChildCount() - 1).performClick();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(Color.BLUE, picked[0]);
        assertEquals(Color.BLUE, picker.selectedColor);
    }

    @Test
    public void wallpaperSetActivityPutsThePictureOnTheHomeScreen() throws Exception {
        Uri uri = Uri.parse("content://pics/1");
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        // A 4x4 PNG is encoded in memory and registered as the content stream for the URI, so the
        // activity can decode the picture without a real provider.
        Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, png);
        shadowOf(RuntimeEnvironment.getApplication().getContentResolver())
                .registerInputStream(uri, new ByteArrayInputStream(png.toByteArray()));
        WallpaperSetActivity act = Robolectric.buildActivity(WallpaperSetActivity.class,
                new Intent().setData(uri)).setup().get();
        act.findViewById(R.id.set_wallpaper).performClick();
        ((androidx.appcompat.app.AlertDialog) ShadowDialog.getLatestDialog()).getListView().performItemClick(null, 0, 0);
        WallpaperManager wm = WallpaperManager.getInstance(act);
        // The wallpaper is set off the main thread, so the test polls for up to about ten seconds.
        // A width of 4 shows the registered picture was used at its own size.
        for (int i = 0; i < 200 && shadowOf(wm).getBitmap(WallpaperManager.FLAG_SYSTEM) == null; i++) {
            Thread.sleep(50);
        }
        assertEquals(4, shadowOf(wm).getBitmap(WallpaperManager.FLAG_SYSTEM).getWidth());
    }

    @Test
    public void partsWithoutAScreenStillDoTheirJob() throws Exception {
        Activity act = Robolectric.buildActivity(Activity.class).setup().get();
        AlertDialog dialog = new AlertDialog.Builder(act).setMessage("m").show();
        // Index 0 with a dialog dismisses that dialog. The next call, with a null dialog, must
        // complete without throwing.
        new ViewClickDispatcher(dialog, 0).onClick(null);
        assertFalse(dialog.isShowing());
        new ViewClickDispatcher(null, 0).onClick(null);
        int[] target = {0};
        // The task copies its first argument into target. The listener is built with 1 and clicked
        // with -1 (DialogInterface.BUTTON_POSITIVE), and the test expects the task to receive 3.
        new OverlayPermissionDialogListener(new android.os.AsyncTask<Integer, Void, Void>() {
            @Override
            protected Void doInBackground(Integer... t) {
                target[0] = t[0];
                return null;
            }
        }, 1).onClick(dialog, -1);
        // The task runs in the background, so this waits up to about five seconds for target to
        // change.
        for (int i = 0; i < 100 && target[0] == 0; i++) {
            Thread.sleep(50);
        }
        assertEquals(3, target[0]);
        // An adapter built with 1 reports zero items until data is set. Its fields are then filled
        // in directly.
        CornerListAdapter grid = new CornerListAdapter(1);
        assertEquals(0, grid.getCount());
        grid.data = new int[]{R.drawable.wallpaper_default};
        grid.labels = new String[]{"Nature"};
        grid.inflater = LayoutInflater.from(act);
        View cell = grid.getView(0, null, new FrameLayout(act));
        // Both the cell's tag and its label come from labels[0], and getItem returns the drawable
        // resource id at that position.
        assertEquals("Nature", cell.getTag());
        assertEquals("Nature", ((TextView) cell.findViewById(R.id.theme_category_name)).getText().toString());
        assertEquals(R.drawable.wallpaper_default, grid.getItem(0));
        assertEquals(1, grid.getCount());
    }

    @Test
    public void loadedArtworkHidesTheLoadingView() throws Exception {
        // An 8x8 PNG is written to the cache directory, and sourceUri points at it before the
        // fragment is added, so the fragment loads this file.
        File png = new File(RuntimeEnvironment.getApplication().getCacheDir(), "art.png");
        try (FileOutputStream out = new FileOutputStream(png)) {
            Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        FeaturedArtSource.sourceUri = Uri.fromFile(png);
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        ArtDetailFragment fragment = new ArtDetailFragment();
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        // The loading view is still visible when commitNow returns. The loop below then waits for
        // it to become GONE.
        assertEquals(View.VISIBLE, fragment.loadingView.getVisibility());
        for (int i = 0; i < 100 && fragment.loadingView.getVisibility() != View.GONE; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        // Cleared before the assert so the URI is not left behind for other tests if the assert
        // fails.
        FeaturedArtSource.sourceUri = null;
        assertEquals(View.GONE, fragment.loadingView.getVisibility());
    }
}
