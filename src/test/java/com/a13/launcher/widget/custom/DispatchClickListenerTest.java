/*
 * Checks single click handlers across several screens. Each test builds an activity with
 * Robolectric, clicks one view, and asserts the result: the activity finishing, a dialog showing,
 * or a started intent. ClockWidgetTest.find is reused to reach views that are looked up by type,
 * such as the toolbar's navigation ImageButton.
 */
package com.a13.launcher.widget.custom;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.*;
import android.net.Uri;
import android.provider.*;
import android.widget.*;

import androidx.fragment.app.FragmentActivity;

import com.a13.ad.billing.UpgradePrimeDialogActivity;
import com.example.search.*;
import com.weather.widget.LiuDigtalClock;
import com.welrovan.android13.R;
import com.welrovan.auto.wallpaper.ArtDetailFragment;
import com.welrovan.auto.wallpaper.gallery.GallerySettingsActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.shadows.ShadowActivity;

@RunWith(RobolectricTestRunner.class)
public class DispatchClickListenerTest {

    @Test
    public void toolbarBackArrowGoesBack() {
        GallerySettingsActivity activity = Robolectric.buildActivity(GallerySettingsActivity.class).setup().get();
        // Takes the toolbar's first ImageButton as the back arrow; clicking it must finish the
        // activity.
        ClockWidgetTest.find(activity.findViewById(R.id.toolbar), ImageButton.class).performClick();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void artTapShowsTheDetailDialog() {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        ArtDetailFragment fragment = new ArtDetailFragment();
        // commitNow attaches the fragment synchronously, so requireView works on the next line.
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        ClockWidgetTest.find(fragment.requireView(), android.widget.ImageView.class).performClick();
        assertTrue(fragment.dialog.isShowing());
    }

    @Test
    public void gallerySettingsOpensThisAppsSettingsPageOnlyWhereItResolves() {
        GallerySettingsActivity activity = Robolectric.buildActivity(GallerySettingsActivity.class).setup().get();
        // No activity resolves the app-details intent yet, so this click must start nothing.
        activity.findViewById(R.id.gallery_open_app_settings).performClick();
        assertNull(shadowOf(activity).getNextStartedActivity());
        // Registers a resolver for exactly the app-details intent whose data is this app's package
        // uri, built as package:<own package name>. The second click must then start that intent
        // with FLAG_ACTIVITY_NEW_TASK set.
        ResolveInfo info = new ResolveInfo();
        info.activityInfo = new ActivityInfo();
        info.activityInfo.packageName = "com.android.settings";
        info.activityInfo.name = "AppDetails";
        Uri own = Uri.fromParts("package", activity.getPackageName(), null);
        shadowOf(activity.getPackageManager()).addResolveInfoForIntent(new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, own), info);
        activity.findViewById(R.id.gallery_open_app_settings).performClick();
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, started.getAction());
        assertEquals(own, started.getData());
        assertTrue((started.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK) != 0);
    }

    @Test
    public void digitalClockTapOpensTheAlarms() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        // The clock view is built in code, not inflated from a layout, and a tap on it must still
        // start the show-alarms action.
        new LiuDigtalClock(activity).performClick();
        assertEquals(AlarmClock.ACTION_SHOW_ALARMS, shadowOf(activity).getNextStartedActivity().getAction());
    }

    @Test
    public void closeButtonClosesTheUpgradeDialog() {
        UpgradePrimeDialogActivity activity = Robolectric.buildActivity(UpgradePrimeDialogActivity.class).setup().get();
        activity.findViewById(R.id.upgrade_prime_close).performClick();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void settingButtonOpensTheCardManagerWithTheCardList() {
        SearchActivity activity = Robolectric.buildActivity(SearchActivity.class).setup().get();
        activity.findViewById(R.id.top_search_setting).performClick();
        // The card manager must be started for a result with request code 1, and the activity's
        // cardList must be passed as the "list" string-array extra.
        ShadowActivity.IntentForResult started = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(CardManager.class.getName(), started.intent.getComponent().getClassName());
        assertEquals(1, started.requestCode);
        assertEquals(activity.cardList, started.intent.getStringArrayListExtra("list"));
    }
}
