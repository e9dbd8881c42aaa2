/*
 * Robolectric tests that send broadcasts to several screens and receivers and check how each
 * reacts: a digital clock's colour flags, the purchase-failure dialog of the billing screen, a
 * video wallpaper preview, package events reaching the app loader through the launcher, and the
 * online-wallpaper loading dialog with and without a network. Every broadcast goes through send,
 * which limits it to the app's package and drains the main looper, so receivers have already run
 * when the asserts that follow each send execute. Static state such as AppsLoader.loaded and the
 * launcher singleton is reset inside the tests that depend on it.
 */
package app.themestore;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.app.WallpaperManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.a13.ad.billing.PrimeActivity;
import com.a13.launcher.Launcher;
import com.a13.launcher.LauncherAppState;
import com.weather.widget.LiuDigtalClock;
import com.welrovan.android13.R;
import com.welrovan.theme.store.WallpaperEachCategoryActivity;
import com.welrovan.theme.store.livewallpaper.videowallpaper.VideoPreviewActivity;
import com.welrovan.theme.store.livewallpaper.videowallpaper.VideoWallpaperService;

import apps.AppsLoader;
import helper.WallpaperHelper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class ThemeStoreReceiverTest {

    /**
     * Limits delivery to this app's package. Idling the main looper afterwards runs the matching
     * receivers before the caller goes on to assert.
     */
    private static void send(Context c, Intent intent) {
        c.sendBroadcast(intent.setPackage(c.getPackageName()));
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void clockColourFollowsTheBroadcast() {
        Activity act = Robolectric.buildActivity(Activity.class).setup().get();
        LiuDigtalClock clock = new LiuDigtalClock(act);
        act.setContentView(clock);
        // "Dark" sets only the dark flag and turns the text black.
        send(act, new Intent(LiuDigtalClock.ACTION_CLOCK_COLOR).putExtra("extra_color", "Dark"));
        assertTrue(clock.darkColor && !clock.autoColor && !clock.lightColor);
        assertEquals(Color.BLACK, clock.getCurrentTextColor());
        // An unrecognised value such as "Blue" leaves the previous flags as they were, so dark
        // stays set.
        send(act, new Intent(LiuDigtalClock.ACTION_CLOCK_COLOR).putExtra("extra_color", "Blue"));
        assertTrue(clock.darkColor && !clock.autoColor && !clock.lightColor);
        // "Light" switches to the light flag, clears dark and turns the text white.
        send(act, new Intent(LiuDigtalClock.ACTION_CLOCK_COLOR).putExtra("extra_color", "Light"));
        assertTrue(clock.lightColor && !clock.darkColor);
        assertEquals(Color.WHITE, clock.getCurrentTextColor());
    }

    @Test
    public void purchaseFailureShowsTheDialogOnlyWithABillingManager() {
        PrimeActivity act = Robolectric.buildActivity(PrimeActivity.class).setup().get();
        // The progress view is made visible first, so the GONE check below shows the failure
        // handler hid it.
        act.findViewById(R.id.prime_progress).setVisibility(View.VISIBLE);
        send(act, new Intent("com.welrovan.android13.SEND_PURCHASE_FAIL_INTENT"));
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        // The dialog message is read from android.R.id.message, the standard message view of an
        // AlertDialog, and must equal the prime_fail_msg string.
        assertEquals(act.getString(R.string.prime_fail_msg),
                ((TextView) dialog.findViewById(android.R.id.message)).getText().toString());
        assertEquals(View.GONE, act.findViewById(R.id.prime_progress).getVisibility());
        dialog.dismiss();
        // With billingManager cleared, the same broadcast must not open a new dialog. The latest
        // dialog is therefore still the dismissed one.
        act.billingManager = null;
        send(act, new Intent("com.welrovan.android13.SEND_PURCHASE_FAIL_INTENT"));
        assertEquals(dialog, ShadowDialog.getLatestDialog());
    }

    @Test
    public void readyVideoIsAppliedOrResumedWhenAlreadyTheWallpaper() {
        VideoPreviewActivity act = Robolectric.buildActivity(VideoPreviewActivity.class,
                new Intent().putExtra("video_path", "/v.mp4").putExtra("video_source", 1)).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        // The first launch stores "/v.mp4" as the video path, starts the live wallpaper chooser
        // and finishes the activity.
        assertEquals("/v.mp4", WallpaperHelper.getVideoPath(act));
        Intent started = shadowOf(act.getApplication()).getNextStartedActivity();
        assertEquals(WallpaperManager.ACTION_CHANGE_LIVE_WALLPAPER, started.getAction());
        assertTrue(act.isFinishing());
        // Granting the permission and calling setWallpaperComponent through reflection makes the
        // video service the current wallpaper component before the second launch.
        shadowOf(act.getApplication()).grantPermissions("android.permission.SET_WALLPAPER_COMPONENT");
        ReflectionHelpers.callInstanceMethod(WallpaperManager.getInstance(act), "setWallpaperComponent",
                ReflectionHelpers.ClassParameter.from(ComponentName.class, new ComponentName(act, VideoWallpaperService.class)));
        // With the service already set, a launch for "/w.mp4" keeps the activity open and leaves
        // its loading view INVISIBLE. The stored path stays "/v.mp4".
        act = Robolectric.buildActivity(VideoPreviewActivity.class, new Intent().putExtra("video_path", "/w.mp4")).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(act.isFinishing());
        assertEquals(View.INVISIBLE, act.loadingView.getVisibility());
        assertEquals("/v.mp4", WallpaperHelper.getVideoPath(act));
    }

    @Test
    public void packageEventsReachTheAppListThroughTheLauncher() {
        // Clears the singleton so that this Launcher builds its own app state instead of reusing
        // one from an earlier test.
        ReflectionHelpers.setStaticField(LauncherAppState.class, "sInstance", null);
        Launcher launcher = Robolectric.buildActivity(Launcher.class).setup().get();
        AppsLoader.loaded = false;
        // Adding "package:a.b" must set the loaded flag.
        send(launcher, new Intent(Intent.ACTION_PACKAGE_ADDED, Uri.parse("package:a.b")));
        assertTrue(AppsLoader.loaded);
        // The flag is reset, then a replacing removal with an empty package part is sent. The
        // assert only runs after the following external-applications broadcast, so it does not
        // show which of the two set the flag.
        AppsLoader.loaded = false;
        send(launcher, new Intent(Intent.ACTION_PACKAGE_REMOVED, Uri.parse("package:"))
                .putExtra(Intent.EXTRA_REPLACING, true));
        send(launcher, new Intent(Intent.ACTION_EXTERNAL_APPLICATIONS_AVAILABLE));
        assertTrue(AppsLoader.loaded);
    }

    @Test
    public void onlineDataOpensTheLoadingDialogThenTimesOut() {
        WallpaperEachCategoryActivity act = Robolectric.buildActivity(WallpaperEachCategoryActivity.class,
                new Intent().putExtra("wallpaper_data", "Nature")).setup().get();
        // Robolectric reports a connected network by default, so the online broadcast opens the
        // progress dialog.
        send(act, new Intent("com.welrovan.theme_WALLPAPER_ONLINE_ACTION"));
        assertTrue(act.progressDialog.isShowing());
        // Advancing the main looper ten seconds runs the pending timeout, which dismisses the
        // dialog and shows the time-out toast.
        ShadowLooper.idleMainLooper(10, java.util.concurrent.TimeUnit.SECONDS);
        assertFalse(act.progressDialog.isShowing());
        assertEquals("Time out, please check later", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void onlineDataWithoutNetworkOnlyWarns() {
        WallpaperEachCategoryActivity act = Robolectric.buildActivity(WallpaperEachCategoryActivity.class,
                new Intent().putExtra("wallpaper_data", "Nature")).setup().get();
        // With no active network info, the broadcast only shows a toast, and progressDialog stays
        // null because the dialog is never created.
        shadowOf(act.getSystemService(android.net.ConnectivityManager.class)).setActiveNetworkInfo(null);
        send(act, new Intent("com.welrovan.theme_WALLPAPER_ONLINE_ACTION"));
        assertNull(act.progressDialog);
        assertEquals("Network is not available, please check", ShadowToast.getTextOfLatestToast());
    }
}
