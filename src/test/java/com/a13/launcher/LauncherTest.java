/*
 * Robolectric tests that start the full Launcher activity and drive it through broadcasts, rows in
 * the favourites table, touch events and clicks, then check the desktop views, the table (read
 * back through the content provider) and preferences. freshModel clears LauncherAppState.sInstance
 * before each test so every test builds its own model. start marks the welcome guide as done,
 * builds the activity and calls sync, which alternately advances the main looper and drains the
 * model's worker looper so loads and binds that pass between the two threads finish before the
 * asserts. Rows are seeded with add before start so the first load already sees them.
 */
package com.a13.launcher;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.appwidget.AppWidgetManager;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.content.pm.LauncherApps;
import android.database.Cursor;
import android.database.DatabaseUtils;
import android.graphics.Bitmap;
import android.os.Process;
import android.os.SystemClock;
import android.preference.PreferenceManager;
import android.service.notification.NotificationListenerService;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.core.graphics.Insets;
import androidx.core.view.ViewCompat;
import androidx.core.view.WindowInsetsCompat;

import com.a13.launcher.setting.LauncherPrefs;
import com.a13.launcher.widget.custom.ComposeClockWeatherWidget;
import com.a13.launcher.widget.custom.ComposeClockWeatherWidgetView;
import com.liblauncher.blur.util.LauncherRootBlurView;
import com.welrovan.android13.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowNotificationListenerService;

import java.time.Duration;
import java.util.Collections;

import datastore.KeyValueStore;
import iconstore.IconOverrideStore;

@RunWith(RobolectricTestRunner.class)
public class LauncherTest {
    /**
     * The one component used by app rows, all-apps entries and icon overrides throughout the
     * tests.
     */
    private static final ComponentName APP = new ComponentName("com.x.mail", "com.x.mail.Main");
    private final Context ctx = RuntimeEnvironment.getApplication();
    /**
     * Default preferences, read by the theme and dock tests.
     */
    private final SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(ctx);
    private ActivityController<Launcher> controller;
    private Launcher launcher;

    @Before
    public void freshModel() {
        LauncherAppState.sInstance = null;
    }

    @Test
    public void firstStartShowsTheWelcomeGuideThenTheDesktop() {
        // Without the welcome flag cleared, the first build shows the welcome container and hides
        // the drag layer.
        Launcher launcher = Robolectric.buildActivity(Launcher.class).setup().get();
        assertEquals(View.GONE, launcher.mDragLayer.getVisibility());
        assertEquals(View.VISIBLE, launcher.findViewById(R.id.welcome_container).getVisibility());

        // Once the flag is cleared, a new build shows the drag layer, at least two workspace
        // children and the hotseat.
        LauncherPrefs.putBoolean(RuntimeEnvironment.getApplication(), "pref_first_run_welcome", false);
        launcher = Robolectric.buildActivity(Launcher.class).setup().get();
        assertEquals(View.VISIBLE, launcher.mDragLayer.getVisibility());
        assertTrue(launcher.mWorkspace.getChildCount() >= 2);
        assertTrue(launcher.findViewById(R.id.hotseat).isShown());
    }

    private void start() {
        LauncherPrefs.putBoolean(ctx, "pref_first_run_welcome", false);
        controller = Robolectric.buildActivity(Launcher.class).setup();
        launcher = controller.get();
        sync();
    }

    /**
     * Three rounds of one second on the main looper followed by draining the worker cover work
     * that bounces between the threads. The last main-looper idle delivers whatever the final
     * worker round posted.
     */
    private void sync() {
        for (int i = 0; i < 3; i++) {
            shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(1));
            shadowOf(LauncherModel.sWorker.getLooper()).idle();
        }
        shadowOf(getMainLooper()).idle();
    }

    /**
     * Sent without a package restriction, then synced so receivers and any model work they start
     * have finished.
     */
    private void send(Intent intent) {
        ctx.sendBroadcast(intent);
        sync();
    }

    /**
     * Builds one row with container -100. cellX is the id mod 4, so ids 2 and 3 land in columns 2
     * and 3. Types above 3 store the target as appWidgetProvider and the others as intent. Type 5
     * spans 4x3 at row 1, and every other type is 1x1 at row 0.
     */
    private void add(long id, int type, String target, int widgetId, int restored) {
        ContentValues v = new ContentValues();
        v.put("_id", id);
        v.put("itemType", type);
        v.put("container", -100);
        v.put("cellX", (int) id % 4);
        v.put("title", "App" + id);
        v.put(type > 3 ? "appWidgetProvider" : "intent", target);
        v.put("appWidgetId", widgetId);
        v.put("restored", restored);
        v.put("spanX", type == 5 ? 4 : 1);
        v.put("spanY", type == 5 ? 3 : 1);
        v.put("cellY", type == 5 ? 1 : 0);
        ctx.getContentResolver().insert(LauncherSettings.Favorites.CONTENT_URI, v);
    }

    private void addApp(long id) {
        // An app row has type 0, widget id -1, restored 0 and the launch intent for APP as a URI.
        add(id, 0, new Intent(Intent.ACTION_MAIN).setComponent(APP).toUri(0), -1, 0);
    }

    /**
     * Returns the row with this id as ContentValues, or null once it has been deleted, which the
     * removal tests rely on.
     */
    private ContentValues row(long id) {
        try (Cursor c = ctx.getContentResolver().query(LauncherSettings.Favorites.CONTENT_URI, null, "_id=?",
                new String[]{String.valueOf(id)}, null)) {
            ContentValues v = new ContentValues();
            if (!c.moveToFirst()) {
                return null;
            }
            DatabaseUtils.cursorRowToContentValues(c, v);
            return v;
        }
    }

    /**
     * A long click starts the drag, then a single ACTION_UP is sent at the target's centre. That
     * centre is converted to drag-layer coordinates by subtracting the drag layer's window
     * position from the target's. No DOWN or MOVE events are sent, so the drop depends on the UP
     * alone.
     */
    private void dragTo(View from, View to) {
        from.performLongClick();
        sync();
        int[] a = new int[2];
        int[] b = new int[2];
        to.getLocationInWindow(a);
        launcher.mDragLayer.getLocationInWindow(b);
        launcher.mDragLayer.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP,
                a[0] - b[0] + to.getWidth() / 2f, a[1] - b[1] + to.getHeight() / 2f, 0));
        sync();
    }

    @Test
    public void applyThemeSetsShapeDockWidgetStyleAndTheme() {
        // A type 5 row for the compose clock widget, with widget id -101, is on the desktop before
        // the theme is applied so the widget style change can be checked.
        add(1, 5, new ComponentName(ctx, ComposeClockWeatherWidget.class).flattenToString(), -101, 0);
        start();
        // The first theme package ends in "_2". The saved theme package is the same name without
        // that suffix, the icon shape becomes "Use system default", the dock shape is 1, the
        // widget type becomes compose_clock_4, and a finish broadcast is sent.
        send(new Intent("com.welrovan.android13.ACTION_APPLY_THEME").putExtra("EXTRA_THEME_NAME", "Blue")
                .putExtra("EXTRA_THEME_PKG", "com.oro.launcher.wallpaper_adapter_gradient_samsung_2"));
        assertEquals("Use system default", prefs.getString("pref_override_icon_shape", null));
        assertEquals(1, LauncherPrefs.getDockShape(ctx));
        assertEquals("compose_clock_4", ((ComposeClockWeatherWidgetView) launcher.mWorkspace.findItemView(1)).widgetType);
        assertEquals("com.oro.launcher.wallpaper_adapter_gradient_samsung", prefs.getString("pref_theme_package_name", null));
        assertEquals("Blue", prefs.getString("pref_theme_app_name", null));
        assertTrue(shadowOf((android.app.Application) ctx).getBroadcastIntents().stream()
                .anyMatch(i -> "com.welrovan.android13_THEME_APPLY_FINISH_ACTION".equals(i.getAction())));

        // A package ending in ".round" sets the icon shape to "Circle", and the dock shape stays
        // 1.
        send(new Intent("com.welrovan.android13.ACTION_APPLY_THEME").putExtra("EXTRA_THEME_PKG", "com.oro.launcher.o.round"));
        assertEquals("Circle", prefs.getString("pref_override_icon_shape", null));
        assertEquals(1, LauncherPrefs.getDockShape(ctx));
    }

    @Test
    public void editInfoChangesDesktopIconKeptOnRestartAndResetRestoresIt() {
        addApp(7);
        start();
        // The edit addresses the desktop row by icon_id and also carries the component and
        // isApplyInDrawer, so the override is stored under the component's key as well.
        Intent edit = new Intent("_editinfo_action").putExtra("icon_id", 7L).putExtra("icon_title", "Mine")
                .putExtra("icon_bitmap", Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888))
                .putExtra("isApplyInDrawer", true).putExtra("component_name", APP);
        send(edit);
        String key = IconOverrideStore.buildKey(APP.getPackageName(), APP.getClassName());
        assertEquals("Mine", launcher.mWorkspace.getViewForId(7).getText().toString());
        ContentValues r = row(7);
        assertEquals("Mine", r.getAsString("title"));
        // After the edit, the row has itemType 1, appWidgetId 0 and an icon blob. The title is
        // stored under "change_icon" for the key, and an icon file exists.
        assertEquals(1, (int) r.getAsInteger("itemType"));
        assertEquals(0, (int) r.getAsInteger("appWidgetId"));
        assertNotNull(r.getAsByteArray("icon"));
        assertEquals("Mine", KeyValueStore.getInstance(ctx).getString("change_icon", key));
        assertTrue(IconOverrideStore.getIconFile(APP.getPackageName(), key).exists());
        // Destroying and rebuilding the activity checks that the new title is loaded back from
        // storage.
        controller.destroy();
        start();
        assertEquals("Mine", launcher.mWorkspace.getViewForId(7).getText().toString());

        // With isReset, the row returns to type 0 and widget id -1 as addApp made it, and both the
        // stored title and the icon file are removed.
        send(edit.putExtra("isReset", true).putExtra("icon_title", "Mail"));
        r = row(7);
        assertEquals(0, (int) r.getAsInteger("itemType"));
        assertEquals(-1, (int) r.getAsInteger("appWidgetId"));
        assertNull(KeyValueStore.getInstance(ctx).getString("change_icon", key));
        assertFalse(IconOverrideStore.getIconFile(APP.getPackageName(), key).exists());
    }

    @Test
    public void editOfAnAllAppsEntryRenamesItAndResetDeletesTheOverride() {
        start();
        // The app list is injected directly and the edit has no icon_id, so only the all-apps
        // entry is renamed, along with the stored override.
        launcher.mAppsView.setApps(Collections.singletonList(new AppInfo(APP, "Mail", Process.myUserHandle())));
        Intent edit = new Intent("_editinfo_action").putExtra("icon_title", "Mine").putExtra("component_name", APP)
                .putExtra("icon_bitmap", Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888));
        send(edit);
        String key = IconOverrideStore.buildKey(APP.getPackageName(), APP.getClassName());
        assertEquals("Mine", launcher.mAppsView.mApps.apps.get(0).title);
        assertEquals("Mine", KeyValueStore.getInstance(ctx).getString("change_icon", key));
        send(edit.putExtra("isReset", true));
        assertNull(KeyValueStore.getInstance(ctx).getString("change_icon", key));
        assertFalse(IconOverrideStore.getIconFile(APP.getPackageName(), key).exists());
    }

    @Test
    public void notificationListenerBroadcastRebindsTheAppsListener() throws Exception {
        ComponentName listener = new ComponentName(ctx, "com.a13.launcher.Listener");
        // Registers a service in this package with the notification listener interface so there is
        // a listener to rebind. The broadcast must cause exactly one rebind request.
        shadowOf(ctx.getPackageManager()).addServiceIfNotPresent(listener);
        shadowOf(ctx.getPackageManager()).addIntentFilterForService(listener,
                new IntentFilter(NotificationListenerService.SERVICE_INTERFACE));
        start();
        send(new Intent("com.welrovan.android13.action_register_notification_listener"));
        assertEquals(1, ShadowNotificationListenerService.getRebindRequestCount());
    }

    @Test
    public void quickSettingsClosedShowsTheDesktopOnlyAfterTheWelcomeGuide() {
        start();
        // The drag layer is hidden by hand. quick_setting_destroy shows it again while the welcome
        // flag is false, and leaves it GONE once the flag is true.
        launcher.mDragLayer.setVisibility(View.GONE);
        send(new Intent("quick_setting_destroy"));
        assertEquals(View.VISIBLE, launcher.mDragLayer.getVisibility());
        launcher.mDragLayer.setVisibility(View.GONE);
        LauncherPrefs.putBoolean(ctx, "pref_first_run_welcome", true);
        send(new Intent("quick_setting_destroy"));
        assertEquals(View.GONE, launcher.mDragLayer.getVisibility());
    }

    @Test
    public void darkerOverlayFollowsItsPref() {
        start();
        // The broadcast carries no value, so the launcher has to read the pref when it receives
        // it.
        LauncherPrefs.putBoolean(ctx, "pref_desktop_darker_overlay_enable", true);
        send(new Intent("action_change_desktop_darker_overlay_opacity"));
        assertEquals(View.VISIBLE, launcher.findViewById(R.id.darker_overlay).getVisibility());
        LauncherPrefs.putBoolean(ctx, "pref_desktop_darker_overlay_enable", false);
        send(new Intent("action_change_desktop_darker_overlay_opacity"));
        assertEquals(View.GONE, launcher.findViewById(R.id.darker_overlay).getVisibility());
    }

    @Test
    public void removedPackageLeavesTheDesktopAndTheDatabase() {
        addApp(3);
        start();
        assertNotNull(launcher.mWorkspace.findItemView(3));
        // The removal is reported through the LauncherApps shadow. Afterwards both the desktop
        // view and the table row for id 3 are gone.
        shadowOf(ctx.getSystemService(LauncherApps.class)).notifyPackageRemoved(APP.getPackageName());
        sync();
        assertNull(launcher.mWorkspace.findItemView(3));
        assertNull(row(3));
    }

    @Test
    public void widgetHostRestoredRemapsOnlyRestoredRows() throws Exception {
        // Row 4 is marked restored (1) with widget id 5, and row 6 is not restored (0) with widget
        // id 6. Old ids [5, 6] map to new ids [15, 16].
        add(4, 4, "a/.B", 5, 1);
        add(6, 4, "a/.B", 6, 0);
        Intent restored = new Intent(AppWidgetManager.ACTION_APPWIDGET_HOST_RESTORED)
                .putExtra(AppWidgetManager.EXTRA_HOST_ID, 1055)
                .putExtra(AppWidgetManager.EXTRA_APPWIDGET_OLD_IDS, new int[]{5, 6})
                .putExtra(AppWidgetManager.EXTRA_APPWIDGET_IDS, new int[]{15, 16});
        // Finds the manifest receiver for this action and registers an instance of it by hand so
        // the broadcast reaches it in the test.
        String name = ctx.getPackageManager().queryBroadcastReceivers(restored, 0).get(0).activityInfo.name;
        ctx.registerReceiver((BroadcastReceiver) Class.forName(name).newInstance(),
                new IntentFilter(restored.getAction()), Context.RECEIVER_EXPORTED);
        send(restored);
        // Only the restored row is remapped, from 5 to 15, and its restored value becomes 2. Row 6
        // keeps id 6 and restored 0 even though 6 is in the old-id list.
        assertEquals(15, (int) row(4).getAsInteger("appWidgetId"));
        assertEquals(2, (int) row(4).getAsInteger("restored"));
        assertEquals(6, (int) row(6).getAsInteger("appWidgetId"));
        assertEquals(0, (int) row(6).getAsInteger("restored"));
    }

    @Test
    public void dropOnRemoveTargetTakesTheIconOffAndHidesTheBar() {
        addApp(2);
        start();
        // After the drop, the view and row of app 2 are gone, the drop target bar is GONE, and the
        // static state is WORKSPACE.
        dragTo(launcher.mWorkspace.findItemView(2), launcher.findViewById(R.id.delete_target));
        assertNull(launcher.mWorkspace.findItemView(2));
        assertNull(row(2));
        assertEquals(View.GONE, launcher.mDropTargetBar.getVisibility());
        assertEquals(Launcher.State.WORKSPACE, Launcher.mState);
    }

    @Test
    public void dropOnAnotherIconPutsCopiesOfBothIntoANewFolder() {
        addApp(2);
        addApp(3);
        start();
        // Dropping app 2 on app 3 leaves a folder at cell (3, 0) holding two items, and both rows
        // now have that folder's id as their container.
        dragTo(launcher.mWorkspace.findItemView(2), launcher.mWorkspace.findItemView(3));
        FolderInfo folder = (FolderInfo) launcher.mWorkspace.getPage(0).getChildAt(3, 0).getTag();
        assertEquals(2, folder.contents.size());
        assertEquals(folder.id, (long) row(2).getAsLong("container"));
        assertEquals(folder.id, (long) row(3).getAsLong("container"));
    }

    @Test
    public void homeKeyClosesTheSideMenuAndItsBlurOverlayGoes() {
        start();
        // A 40 ms rightward swipe from x 10 to 300 at y 300 opens the sliding menu and adds a blur
        // overlay view.
        long t = SystemClock.uptimeMillis();
        View ws = launcher.mWorkspace;
        ws.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 10, 300, 0));
        ws.dispatchTouchEvent(MotionEvent.obtain(t, t + 20, MotionEvent.ACTION_MOVE, 150, 300, 0));
        ws.dispatchTouchEvent(MotionEvent.obtain(t, t + 40, MotionEvent.ACTION_UP, 300, 300, 0));
        sync();
        assertTrue(launcher.getSlidingMenu().isMenuShowing());
        assertNotNull(launcher.findViewById(R.id.blur_overlay));
        // A home intent delivered through newIntent closes the menu and removes every
        // LauncherRootBlurView from the drag layer.
        controller.newIntent(new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_HOME));
        sync();
        assertFalse(launcher.getSlidingMenu().isMenuShowing());
        for (int i = 0; i < launcher.mDragLayer.getChildCount(); i++) {
            assertFalse(launcher.mDragLayer.getChildAt(i) instanceof LauncherRootBlurView);
        }
    }

    @Test
    public void dockSlotChooserSavesAndShowsTheChosenApp() {
        start();
        launcher.mAppsView.setApps(Collections.singletonList(new AppInfo(APP, "Mail", Process.myUserHandle())));
        // Tapping the first hotseat child opens a chooser. Picking item 0, the only app, stores
        // the flattened component under custom_dock_cn_key_dock0 and shows "Mail" in that slot.
        launcher.mHotseat.getChildAt(0).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getListView().performItemClick(null, 0, 0);
        assertEquals(APP.flattenToString(), prefs.getString("custom_dock_cn_key_dock0", null));
        assertEquals("Mail", ((TextView) launcher.mHotseat.getChildAt(0)).getText().toString());
    }

    @Test
    public void windowIsEdgeToEdgeAndPaddedBySideInsets() {
        start();
        View decor = launcher.getWindow().getDecorView();
        // With system bar insets of 10, 20, 30 and 40, the decor view takes left 10 and right 30
        // as padding and keeps top 0. The top 20 goes to launcher_content instead. The bottom
        // inset is not checked.
        ViewCompat.dispatchApplyWindowInsets(decor, new WindowInsetsCompat.Builder()
                .setInsets(WindowInsetsCompat.Type.systemBars(), Insets.of(10, 20, 30, 40)).build());
        assertEquals(10, decor.getPaddingLeft());
        assertEquals(30, decor.getPaddingRight());
        assertEquals(0, decor.getPaddingTop());
        assertEquals(20, launcher.findViewById(R.id.launcher_content).getPaddingTop());
    }

    @Test
    public void tapOnADesktopPageMovesToIt() {
        start();
        // Clicking page 1 makes it the current page and sets page 0 to GONE.
        launcher.mWorkspace.getPage(1).performClick();
        assertEquals(1, launcher.mWorkspace.mCurrentPage);
        assertEquals(View.GONE, launcher.mWorkspace.getPage(0).getVisibility());
    }
}
