/*
 * Robolectric tests for the sidebar's storage card and storage screen, the app cleaner, feedback,
 * theme and wallpaper screens, several custom views and runnables, the weather screen and prime
 * restore. setUp makes paused AsyncTasks run their work on the calling thread. idle() then
 * advances the main looper's clock by 50 ms so results posted back to the UI are delivered. addApp
 * registers fake activities with the shadow package manager, which the cleaner and storage screens
 * then find when they query installed apps.
 */
package com.welrovan.sidebar;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.usage.StorageStats;
import android.app.usage.StorageStatsManager;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.os.Process;
import android.os.storage.StorageManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.core.graphics.Insets;
import androidx.core.view.ViewCompat;
import androidx.core.view.WindowInsetsCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.a13.ad.billing.PrimeActivity;
import com.a13.launcher.Launcher;
import com.a13.launcher.setting.LauncherPrefs;
import com.android.billingclient.api.a_2;
import com.android.billingclient.api.i_2;
import com.android.billingclient.api.r_2;
import com.android.billingclient.api.v;
import com.andexert.library.RippleView;
import com.example.application.usetime.View.AnnularView;
import com.example.feedback_client.MainActivity;
import com.liblauncher.launcherguide.GuideSetDefaultActivity;
import com.weather.widget.WidgetWeatherActivity;
import com.welrovan.android13.R;
import com.welrovan.theme.store.NewThemeTabActivity;
import com.welrovan.theme.store.ThemeLatestView;
import com.welrovan.theme.store.WallpaperEachCategoryActivity;
import com.welrovan.theme.store.WallpaperLocalView;
import com.welrovan.theme.store.WallpaperSetActivity;

import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowStatFs;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;

import anim.ProgressDrawable;
import app.image.WrappedTarget;
import callbacks.IndexedCallback;
import state.FlagHolder;

@RunWith(RobolectricTestRunner.class)
public class SidebarTest {
    final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() {
        // Without this executor AsyncTask background work would never run inside the test. With
        // it, each task's background step runs at once, inline on the thread that executes it.
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
    }

    /**
     * Advances the paused main looper by 50 ms of fake time and runs every message due in that
     * window, including short postDelayed work.
     */
    static void idle() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
    }

    /**
     * Registers activity pkg.Main with the given label and a single intent filter. A package
     * manager query for that action and category then returns it with the label the tests assert
     * on.
     */
    void addApp(String pkg, String label, String action, String category) throws Exception {
        ComponentName c = new ComponentName(pkg, pkg + ".Main");
        shadowOf(app.getPackageManager()).addActivityIfNotPresent(c).nonLocalizedLabel = label;
        IntentFilter filter = new IntentFilter(action);
        filter.addCategory(category);
        shadowOf(app.getPackageManager()).addIntentFilterForActivity(c, filter);
    }

    /**
     * The two apps are added out of alphabetical order so the sort test can show reordering. The
     * activity's own loaderThread looper is idled first to run the loading, and then the main
     * looper to deliver its results.
     */
    CleanerActivity cleaner() throws Exception {
        addApp("p.b", "Beta", Intent.ACTION_MAIN, Intent.CATEGORY_LAUNCHER);
        addApp("p.a", "Alpha", Intent.ACTION_MAIN, Intent.CATEGORY_LAUNCHER);
        CleanerActivity a = Robolectric.buildActivity(CleanerActivity.class).setup().get();
        shadowOf(a.loaderThread.getLooper()).idle();
        idle();
        return a;
    }

    /**
     * With shown true it reads the CheckBox text of each RecyclerView child, otherwise the model's
     * labels. Both rely on every item having a laid-out child at the same index.
     */
    static ArrayList<String> labels(CleanerActivity a, boolean shown) {
        RecyclerView list = a.findViewById(R.id.cleaner_list);
        ArrayList<String> labels = new ArrayList<>();
        for (int i = 0; i < a.mAppsListItem.size(); i++) {
            labels.add(shown ? ((CheckBox) list.getChildAt(i)).getText().toString() : a.mAppsListItem.get(i).label);
        }
        return labels;
    }

    @Test
    public void sidebarStorageCardOpensTheStorageScreen() {
        // The welcome flag is cleared before the launcher is built so the launcher starts without
        // its first-run path.
        LauncherPrefs.putBoolean(app, "pref_first_run_welcome", false);
        Launcher launcher = Robolectric.buildActivity(Launcher.class).setup().get();
        launcher.getSlidingMenu().showMenu(false);
        idle();
        RecyclerView list = launcher.findViewById(R.id.sidebar_card_list);
        // The storage card sits at adapter position 0. Its holder must keep the launcher activity
        // itself as context, because the click starts an activity from it.
        AppViewHolder holder = (AppViewHolder) list.findViewHolderForAdapterPosition(0);
        assertSame(launcher, holder.context);
        holder.storageView.performClick();
        Intent started = shadowOf(launcher).getNextStartedActivity();
        assertEquals(StorageManageActivity.class.getName(), started.getComponent().getClassName());
    }

    @Test
    public void storageScreenShowsFreeSpaceAppsAndUsedShare() throws Exception {
        // The data directory reports 5242880 total blocks with 1310720 free and available, so a
        // quarter is free. The used share is three quarters, which the ring draws as 0.75 × 360 =
        // 270 degrees.
        ShadowStatFs.registerStats(Environment.getDataDirectory(), 5242880, 1310720, 1310720);
        addApp("p.a", "Alpha", Intent.ACTION_MAIN, Intent.CATEGORY_LAUNCHER);
        StorageManageActivity a = Robolectric.buildActivity(StorageManageActivity.class).setup().get();
        idle();
        assertEquals(0xFF00A8FF, a.getWindow().getStatusBarColor());
        assertEquals("5.0", a.availableSpaceView.getText().toString());
        // The count of 2 is Alpha plus the app's own launcher entry, which the sort test below
        // lists as "Launcher 13".
        assertEquals(app.getString(R.string.sidebar_installed_app, 2), a.installedAppView.getText().toString());
        assertEquals(270, a.circleDrawable.sweepAngle);

        // The uninstalled-app row starts the cleaner for a result. Returning RESULT_OK with half
        // the blocks free makes the screen redraw the ring at 0.5 × 360 = 180 degrees.
        a.findViewById(R.id.sidebar_uninstalled_app).performClick();
        Intent row = shadowOf(a).getNextStartedActivityForResult().intent;
        assertEquals(CleanerActivity.class.getName(), row.getComponent().getClassName());
        ShadowStatFs.registerStats(Environment.getDataDirectory(), 5242880, 2621440, 2621440);
        shadowOf(a).receiveResult(row, Activity.RESULT_OK, null);
        idle();
        assertEquals(180, a.circleDrawable.sweepAngle);

        // With activity checking on, starting an intent that nothing resolves throws. The
        // clean-garbage action must catch this and show the "unsupport" toast.
        shadowOf(app).checkActivities(true);
        a.findViewById(R.id.sidebar_clean_garbage).performClick();
        assertEquals(app.getString(R.string.unsupport), ShadowToast.getTextOfLatestToast());
        // The toolbar's navigation button has no id, so it is found by type among the children.
        // Clicking it must finish the screen.
        for (int i = 0; i < a.toolbar.getChildCount(); i++) {
            if (a.toolbar.getChildAt(i) instanceof ImageButton) a.toolbar.getChildAt(i).performClick();
        }
        assertTrue(a.isFinishing());
    }

    @Test
    public void storageScreenRootTakesTheNavigationBarInsets() {
        StorageManageActivity a = Robolectric.buildActivity(StorageManageActivity.class).setup().get();
        View root = a.findViewById(R.id.root_view);
        // The navigation bar insets are 3, 0, 4, 30 and the status bar adds 24 at the top. The
        // root's padding must equal the navigation bar insets alone, so its top stays 0.
        WindowInsetsCompat insets = new WindowInsetsCompat.Builder()
                .setInsets(WindowInsetsCompat.Type.navigationBars(), Insets.of(3, 0, 4, 30))
                .setInsets(WindowInsetsCompat.Type.statusBars(), Insets.of(0, 24, 0, 0)).build();
        ViewCompat.dispatchApplyWindowInsets(root, insets);
        assertEquals(Arrays.asList(3, 0, 4, 30), Arrays.asList(root.getPaddingLeft(), root.getPaddingTop(), root.getPaddingRight(), root.getPaddingBottom()));
    }

    @Test
    public void appManagerLoadsLabelsAndIconsOffTheList() throws Exception {
        CleanerActivity a = cleaner();
        // Both registered apps are loaded, and the text shown on the CheckBoxes matches the model
        // in the same order.
        assertTrue(labels(a, false).containsAll(Arrays.asList("Alpha", "Beta")));
        assertEquals(labels(a, false), labels(a, true));
        for (AppItem item : a.mAppsListItem) assertNotNull(item.icon);
    }

    @Test
    public void appManagerSortsByNameAndByDataSizeFromTheToolbarMenu() throws Exception {
        CleanerActivity a = cleaner();
        androidx.appcompat.widget.Toolbar toolbar = a.findViewById(R.id.toolbar);
        // performIdentifierAction sends the menu item to the activity's handler. Sorting by name
        // gives Alpha, Beta and then the app itself.
        assertTrue(toolbar.getMenu().performIdentifierAction(R.id.action_sort_by_app_name, 0));
        idle();
        assertEquals(Arrays.asList("Alpha", "Beta", "Launcher 13"), labels(a, true));
        // Only p.b gets storage stats, with 5000 data bytes. Beta moving to the top shows that
        // sorting by data size puts the largest first.
        StorageStats big = new StorageStats();
        big.dataBytes = 5000;
        shadowOf(a.getSystemService(StorageStatsManager.class)).addStorageStats(StorageManager.UUID_DEFAULT, "p.b", Process.myUserHandle(), big);
        assertTrue(toolbar.getMenu().performIdentifierAction(R.id.action_sort_by_app_data_size, 0));
        idle();
        assertEquals("Beta", labels(a, true).get(0));
    }

    @Test
    public void uninstallAsksOncePerCheckedAppOrToastsWhenNoneIsChecked() throws Exception {
        CleanerActivity a = cleaner();
        // With nothing checked the button only toasts and starts no activity.
        a.findViewById(R.id.cleaner_uninstall).performClick();
        assertEquals(app.getString(R.string.please_select_unstall), ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(a).getNextStartedActivity());
        // Alpha's position depends on the loading order, so it is looked up before its row is
        // clicked to check it.
        int i = labels(a, false).indexOf("Alpha");
        ((RecyclerView) a.findViewById(R.id.cleaner_list)).getChildAt(i).performClick();
        a.findViewById(R.id.cleaner_uninstall).performClick();
        // One ACTION_DELETE intent with a package: uri is started per checked app. The null that
        // follows shows exactly one intent for the single checked app.
        Intent intent = shadowOf(a).getNextStartedActivity();
        assertEquals(Intent.ACTION_DELETE, intent.getAction());
        assertEquals(Uri.parse("package:p.a"), intent.getData());
        assertNull(shadowOf(a).getNextStartedActivity());
    }

    @Test
    public void feedbackSendOutcomesAndHistory() {
        MainActivity a = Robolectric.buildActivity(MainActivity.class).setup().get();
        a.content = "draft";
        // Message 200 shows the failure toast and keeps the unsent draft in the content_cache
        // preference.
        a.handler.sendEmptyMessage(200);
        idle();
        assertEquals(app.getString(R.string.feedback_fail), ShadowToast.getTextOfLatestToast());
        assertEquals("draft", a.getSharedPreferences("feedback", 0).getString("content_cache", null));
        a.content = "sent";
        // After messages 100 and 300 the success toast shows, the cache is emptied, and the list
        // holds the sent entry followed by the tab-separated history entry "old".
        a.handler.sendEmptyMessage(100);
        a.historyContent = "2024-01-02 10:00:00\told";
        a.handler.sendEmptyMessage(300);
        idle();
        assertEquals(app.getString(R.string.feedback_succeed), ShadowToast.getTextOfLatestToast());
        assertEquals("", a.getSharedPreferences("feedback", 0).getString("content_cache", null));
        assertEquals(Arrays.asList("sent", "old"), Arrays.asList(a.feedbackList.get(0).content, a.feedbackList.get(1).content));
        // The new entry is stamped with the current time in the year-month-day hour:minute:second
        // pattern.
        assertTrue(a.feedbackList.get(0).time.matches("\\d{4}-\\d\\d-\\d\\d \\d\\d:\\d\\d:\\d\\d"));
        // With no image attached the preview stays hidden, and the adapter shows the two entries.
        assertEquals(View.GONE, a.imagePreview.getVisibility());
        assertEquals(2, a.feedbackAdapter.getCount());
    }

    @Test
    public void themeTabDimsItsHostWindow() {
        Activity host = Robolectric.buildActivity(NewThemeTabActivity.class).setup().get();
        NewThemeTabActivity tab = Robolectric.buildActivity(NewThemeTabActivity.class).setup().get();
        // The tab's parent is set to another instance, so the message must change the host's
        // window and not its own. Message 1 carrying 0.5f sets the host's alpha to 0.5 and adds
        // FLAG_DIM_BEHIND.
        shadowOf(tab).setParent(host);
        tab.handler.obtainMessage(1, 0.5f).sendToTarget();
        idle();
        assertEquals(0.5f, host.getWindow().getAttributes().alpha, 0f);
        assertNotEquals(0, host.getWindow().getAttributes().flags & android.view.WindowManager.LayoutParams.FLAG_DIM_BEHIND);
    }

    @Test
    public void failedWallpaperSetHidesTheProgressAndSaysSo() {
        // The data uri points to a file that does not exist, so choosing the first target in the
        // dialog makes setting the wallpaper fail.
        Intent intent = new Intent(app, WallpaperSetActivity.class).setData(Uri.parse("file:///missing.png"));
        WallpaperSetActivity a = Robolectric.buildActivity(WallpaperSetActivity.class, intent).setup().get();
        a.findViewById(R.id.set_wallpaper).performClick();
        ((androidx.appcompat.app.AlertDialog) ShadowDialog.getLatestDialog()).getListView().performItemClick(null, 0, 0);
        idle();
        // On failure the progress view, whose id is watting, goes back to INVISIBLE and the
        // failure toast shows.
        assertEquals(View.INVISIBLE, a.findViewById(R.id.watting).getVisibility());
        assertEquals(app.getString(R.string.error_set_wallpaper_fail), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void annularViewSweepsAndSlowsInItsLastEighth() throws Exception {
        // With maxProgress 8 and delay 1 the view advances on its own thread. The loop waits up to
        // about five seconds for delay to change, which the test expects once progress reaches the
        // last eighth. Progress must end at 8 with delay 2 and the view invalidated.
        AnnularView view = new AnnularView(app, null);
        view.maxProgress = 8;
        view.delay = 1;
        view.start();
        for (int i = 0; i < 500 && view.delay == 1; i++) Thread.sleep(10);
        idle();
        assertEquals(8, view.progress);
        assertEquals(2, view.delay);
        assertTrue(shadowOf(view).wasInvalidated());
    }

    @Test
    public void leafRunnablesRedrawRipplesAndSetTheFlag() {
        RippleView ripple = new RippleView(app);
        // UiTaskRunnable's int picks what it does with its target. Here 1 redraws a RippleView and
        // 9 sets the flag on a FlagHolder.
        new UiTaskRunnable(ripple, 1).run();
        assertTrue(shadowOf(ripple).wasInvalidated());
        FlagHolder holder = new FlagHolder();
        new UiTaskRunnable(holder, 9).run();
        assertTrue(holder.flag);
    }

    /**
     * Opens the weather screen with a query and an optional fixed name, then waits up to about a
     * second (100 × 10 ms) for the first TextView under the content root to get text. It returns
     * that text, which may be empty.
     */
    static String weather(String query, String name) throws InterruptedException {
        Intent open = new Intent().putExtra("city_query", query).putExtra("city_name", name);
        WidgetWeatherActivity a = Robolectric.buildActivity(WidgetWeatherActivity.class, open).setup().get();
        TextView city = (TextView) ((ViewGroup) a.findViewById(android.R.id.content)).getChildAt(0);
        for (int i = 0; i < 100 && city.length() == 0; i++) {
            Thread.sleep(10);
            idle();
        }
        return city.getText().toString();
    }

    @Test
    public void weatherScreenShowsTheCityServedForItsQueryAndKeepsItsViewOnAFailedAnswer() throws Exception {
        MockWebServer server = new MockWebServer();
        server.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                // The dispatcher echoes the queried city back in upper case as cityName, and
                // answers 500 for rome.
                String city = request.getRequestUrl().queryParameter("city");
                return city.equals("rome") ? new MockResponse().setResponseCode(500)
                        : new MockResponse().setBody("{\"cityName\":\"" + city.toUpperCase() + "\",\"cityCode\":\"1\"}");
            }
        });
        WidgetWeatherActivity.weatherServer = server.url("/").toString();
        try {
            // london and paris come from the server, and an explicit city_name overrides the
            // served name. rome's failed answer leaves the view empty, and the first request shows
            // the path and query format.
            assertEquals("LONDON", weather("london", null));
            assertEquals("PARIS", weather("paris", null));
            assertEquals("Oslo N", weather("oslo", "Oslo N"));
            assertEquals("", weather("rome", null));
            assertEquals("/weather.json?city=london", server.takeRequest().getPath());
        } finally {
            // weatherServer is static, so it is reset even when an assertion fails, before later
            // tests run.
            WidgetWeatherActivity.weatherServer = "http://localhost:8080/";
            server.shutdown();
        }
    }

    @Test
    public void primeRestoreQueriesInAppThenSubscriptionPurchasesAndStaysUnpaid() {
        PrimeActivity a = Robolectric.buildActivity(PrimeActivity.class).setup().get();
        ArrayList<Object> asked = new ArrayList<>();
        // The billing client is replaced by a subclass that answers every a() call with i_2(0) and
        // records the product type and listener class of each e() call before passing it on.
        a.billingManager.billingClient = new a_2(null, a, null) {
            @Override
            public i_2 a(String feature) {
                return new i_2(0);
            }

            @Override
            public void e(v params, r_2 listener) {
                asked.addAll(Arrays.asList(params.productType, listener.getClass()));
                super.e(params, listener);
            }
        };
        a.findViewById(R.id.prime_restore).performClick();
        idle();
        // Restore asks for "inapp" purchases with a WrappedTarget listener, then for "subs" with
        // an IndexedCallback. With nothing found, is_purchased stays false.
        assertEquals(Arrays.asList("inapp", WrappedTarget.class, "subs", IndexedCallback.class), asked);
        assertFalse(LauncherPrefs.getBooleanCustomDefault(a, "is_purchased", false));
    }

    @Test
    public void progressDrawableRunsItsFramesToTheEnd() {
        GuideSetDefaultActivity a = Robolectric.buildActivity(GuideSetDefaultActivity.class).setup().get();
        ProgressDrawable drawable = new ProgressDrawable();
        a.contentView.setBackground(drawable);
        drawable.start();
        // After 150 ms the animation is still running with progress strictly between 0 and 1.
        // After 300 ms more it has stopped with progress exactly 1.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(150));
        assertTrue(drawable.running);
        assertTrue(drawable.progress > 0 && drawable.progress < 1);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
        assertFalse(drawable.running);
        assertEquals(1f, drawable.progress, 0f);
    }

    @Test
    public void latestThemesTabHidesItsEmptyViewWhenLoaded() {
        GuideSetDefaultActivity a = Robolectric.buildActivity(GuideSetDefaultActivity.class).setup().get();
        ThemeLatestView tab = new ThemeLatestView(a, null);
        a.setContentView(tab);
        // A plain view replaces the empty view. The ArrayAdapter is backed by tab.themeList, so
        // setThemes filling that list shows up as a count of 1 and hides the empty view.
        tab.emptyView = new View(a);
        BaseAdapter adapter = new android.widget.ArrayAdapter<>(a, 0, tab.themeList);
        tab.adapter = adapter;
        tab.setThemes(Arrays.asList("t1"));
        idle();
        assertEquals(View.GONE, tab.emptyView.getVisibility());
        assertEquals(1, adapter.getCount());
    }

    @Test
    public void wallpaperCategoryLoadingTimesOutAfterTenSeconds() {
        // The category screen opens on Nature and receives the online broadcast. Its progress
        // dialog shows at once and must close with the timeout toast after ten seconds of looper
        // time.
        Intent intent = new Intent(app, WallpaperEachCategoryActivity.class).putExtra("wallpaper_data", "Nature");
        WallpaperEachCategoryActivity a = Robolectric.buildActivity(WallpaperEachCategoryActivity.class, intent).setup().get();
        app.sendBroadcast(new Intent("com.welrovan.theme_WALLPAPER_ONLINE_ACTION").setPackage(app.getPackageName()));
        idle();
        assertTrue(a.progressDialog.isShowing());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(10));
        assertFalse(a.progressDialog.isShowing());
        assertEquals("Time out, please check later", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void installedThemePacksAreListedForTheirWallpapers() throws Exception {
        // A theme pack registers under the THEMES action with label Blue.
        addApp("p.theme", "Blue", "org.adw.launcher.THEMES", Intent.CATEGORY_DEFAULT);
        GuideSetDefaultActivity a = Robolectric.buildActivity(GuideSetDefaultActivity.class).setup().get();
        WallpaperLocalView view = new WallpaperLocalView(a, null);
        // The preset placeholder item must be replaced, not appended to, by the scan, which
        // UiTaskRunnable runs on its own thread with selector 8. It leaves one p.theme item whose
        // path ends in Cache/Blue.jpg, built from the label.
        view.installedApps = new ArrayList<>(Arrays.asList(new model.LocalWallpaperItem()));
        Thread scan = new Thread(new UiTaskRunnable(view, 8));
        scan.start();
        scan.join();
        assertEquals(1, view.installedApps.size());
        assertEquals("p.theme", view.installedApps.get(0).packageName);
        assertTrue(view.installedApps.get(0).path.endsWith("Cache/Blue.jpg"));
    }

    @Test
    public void setDefaultGuideShowsItsTextAndReplaysThePointer() {
        GuideSetDefaultActivity a = Robolectric.buildActivity(GuideSetDefaultActivity.class).setup().get();
        // After the main looper drains, the content has faded fully in and the guide's pointer has
        // one replay left.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1f, a.contentView.getAlpha(), 0f);
        assertEquals(1, a.guideView.remainingCount);
    }
}
