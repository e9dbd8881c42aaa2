/*
 * Robolectric tests for the wallpaper and theme store: the latest, category and installed tabs,
 * searching, theme apply, the apply button, and the cropper. ThemeDataManager.serverUrl points at
 * a MockWebServer, and the static cache files are cleared before and after each test. store()
 * enqueues one list answer, builds the tab host, joins its loader thread and idles, so tests start
 * from a loaded list. Image requests take later queued answers in order, so each test enqueues
 * them in the order the screens ask. tab() switches the pager page and finds the fragment by its
 * tag.
 */
package com.welrovan.theme.store;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.WallpaperManager;
import android.content.*;
import android.graphics.*;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.view.*;
import android.widget.GridView;
import android.widget.ImageView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;

import com.a13.launcher.Launcher;
import com.welrovan.android13.R;

import app.themestore.TabFragment;
import model.*;
import okio.Buffer;
import okhttp3.mockwebserver.*;
import themedata.ThemeDataManager;

import org.junit.*;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.shadows.*;

import java.awt.image.BufferedImage;
import java.io.*;
import java.time.Duration;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;
import javax.imageio.ImageIO;

@RunWith(RobolectricTestRunner.class)
public class WallpaperStoreTest {
    final MockWebServer server = new MockWebServer();

    @Before
    public void serve() throws Exception {
        // the store's cache folder is static: clear what earlier test classes left there
        new File(ThemeDataManager.cacheDir + "wallpaper.json").delete();
        // Old saved wallpapers would otherwise show up in the installed and saved lists of this
        // class's tests.
        for (File saved : new File(ThemeDataManager.cacheDir + "Saved").listFiles()) saved.delete();
        server.start();
        // serverUrl and searchKeyword are static, which is why reset restores them after each
        // test.
        ThemeDataManager.serverUrl = server.url("/").toString();
    }

    @After
    public void reset() throws Exception {
        server.shutdown();
        ThemeDataManager.serverUrl = "http://localhost:8080/";
        new File(ThemeDataManager.cacheDir + "wallpaper.json").delete();
        KKStoreTabHostActivity.searchKeyword = null;
    }

    static void idle(long ms) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    /**
     * Both image urls point at id.png on the mock server, so loading a tile's image uses up the
     * next queued answer.
     */
    String item(String id, String category, boolean visible, String tag) {
        String url = ThemeDataManager.serverUrl + id + ".png";
        return "{\"id\":\"" + id + "\",\"previewUrl\":\"" + url + "\",\"imageUrl\":\"" + url + "\",\"category\":\""
                + category + "\",\"visible\":" + visible + ",\"tags\":[\"" + tag + "\"]}";
    }

    // the store opened while the server answers with these items, once the list load ends
    KKStoreTabHostActivity store(String... items) throws Exception {
        server.enqueue(new MockResponse().setBody("[" + String.join(",", items) + "]"));
        KKStoreTabHostActivity store = Robolectric.buildActivity(KKStoreTabHostActivity.class).setup().get();
        // Joining the loader thread guarantees the answer has been parsed. The idle that follows
        // delivers the UI updates it posted.
        store.wallpaperConfig.loader.join();
        idle(100);
        return store;
    }

    static Fragment tab(KKStoreTabHostActivity store, int position) {
        store.viewPager.setCurrentItem(position, false);
        idle(100);
        // Switching without smooth scroll and idling lets the pager create the page, whose
        // fragment is then found by the tag "f" plus its position.
        return store.getSupportFragmentManager().findFragmentByTag("f" + position);
    }

    static Intent next(Activity activity, Class<?> expected) {
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(expected.getName(), intent.getComponent().getClassName());
        return intent;
    }

    /**
     * Each pass sleeps 10 ms of real time for background threads and advances the looper by 10 ms,
     * for at most 300 passes.
     */
    static void waitFor(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 300 && !done.getAsBoolean(); i++) {
            Thread.sleep(10);
            idle(10);
        }
        assertTrue(done.getAsBoolean());
    }

    /**
     * Registers activity pkg.Theme answering the THEMES action, which is how the installed tab
     * finds theme packs.
     */
    static void installTheme(String pkg) {
        ComponentName theme = new ComponentName(pkg, pkg + ".Theme");
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addActivityIfNotPresent(theme);
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager())
                .addIntentFilterForActivity(theme, new IntentFilter("org.adw.launcher.THEMES"));
    }

    TabFragment installedTab(KKStoreTabHostActivity store) throws Exception {
        installTheme("t.pack");
        TabFragment tab = (TabFragment) tab(store, 2);
        WallpaperLocalView local = (WallpaperLocalView) tab.tabView;
        waitFor(() -> local.photoGrid.getCount() == 1);
        return tab;
    }

    Buffer png(int width, int height) throws Exception {
        Buffer body = new Buffer();
        ImageIO.write(new BufferedImage(width, height, BufferedImage.TYPE_INT_RGB), "png", body.outputStream());
        return body;
    }

    // the cropper opened on a served wallpaper, once its image has arrived
    WallpaperCropperActivity cropper() throws Exception {
        // The 40 by 80 image is queued before the cropper opens, so its image request gets it. The
        // helper then waits for originalBitmap to arrive.
        server.enqueue(new MockResponse().setBody(png(40, 80)));
        WallpaperItem item = ThemeDataManager.parseWallpapers("[" + item("a", "Sea", true, "x") + "]").get(0);
        Intent open = new Intent(RuntimeEnvironment.getApplication(), WallpaperCropperActivity.class)
                .putExtra("wallpaper_data", item);
        WallpaperCropperActivity cropper = Robolectric.buildActivity(WallpaperCropperActivity.class, open).setup().get();
        waitFor(() -> cropper.originalBitmap != null);
        return cropper;
    }

    @Test
    public void latestTabShowsTheServedVisibleWallpapersAndATapOpensTheCropper() throws Exception {
        // b is hidden, so the latest tab holds only a and c. The second tile is c, and its height
        // equals the adapter's itemWidth, so tiles are square.
        KKStoreTabHostActivity store = store(item("a", "Sea", true, "x"), item("b", "Sea", false, "x"),
                item("c", "City", true, "y"));
        WallpaperLatestView latest = (WallpaperLatestView) ((TabFragment) tab(store, 0)).tabView;
        assertEquals(2, latest.latestAdapter.getItemCount());
        View tile = latest.recyclerView.getChildAt(1);
        assertEquals(latest.latestAdapter.itemWidth, tile.getLayoutParams().height);
        tile.performClick();
        WallpaperItem tapped = (WallpaperItem) next(store, WallpaperCropperActivity.class).getSerializableExtra("wallpaper_data");
        assertEquals("c", tapped.id);
    }

    /**
     * Builds a minimal list whose items carry only an id and visible true.
     */
    static MockResponse list(String... ids) {
        StringBuilder body = new StringBuilder("[");
        for (String id : ids) {
            body.append(body.length() > 1 ? "," : "").append("{\"id\":\"").append(id).append("\",\"visible\":true}");
        }
        return new MockResponse().setBody(body.append(']').toString());
    }

    @Test
    public void latestTabShowsTheListWhenItArrivesAndRefreshAsksForItAgain() throws Exception {
        // the list is answered only once the tab has been seen empty
        CountDownLatch answer = new CountDownLatch(1);
        // The QueueDispatcher subclass holds each request until the latch opens, then serves the
        // queued answers in order.
        server.setDispatcher(new QueueDispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) throws InterruptedException {
                answer.await();
                return super.dispatch(request);
            }
        });
        server.enqueue(list("a", "b"));
        KKStoreTabHostActivity store = Robolectric.buildActivity(KKStoreTabHostActivity.class).setup().get();
        TabFragment latestTab = (TabFragment) tab(store, 0);
        WallpaperLatestView latest = (WallpaperLatestView) latestTab.tabView;
        assertEquals(0, latest.latestAdapter.getItemCount());
        answer.countDown();
        store.wallpaperConfig.loader.join();
        idle(100);
        assertEquals(2, latest.latestAdapter.getItemCount());

        // Refresh is clicked once on tab 1 and once on tab 0. The server must see two requests in
        // all, so only one refresh reaches it, and the tab must then hold the three new items.
        server.enqueue(list("c", "d", "e"));
        tab(store, 1);
        store.findViewById(R.id.refresh).performClick();
        tab(store, 0);
        store.findViewById(R.id.refresh).performClick();
        store.wallpaperConfig.loader.join();
        idle(100);
        assertEquals(3, latest.latestAdapter.getItemCount());
        assertEquals(2, server.getRequestCount());
        assertTrue(latestTab.loaded[0]);
    }

    @Test
    public void aTileReusedForASavedWallpaperKeepsItWhenItsEarlierLoadArrives() throws Exception {
        BufferedImage noise = new BufferedImage(64, 64, BufferedImage.TYPE_INT_RGB);
        // Each pixel gets a different value from its index, so the saved files decode into full 64
        // by 64 images.
        for (int n = 0; n < 64 * 64; n++) noise.setRGB(n % 64, n / 64, n * 7919);
        String[] items = new String[20];
        for (int n = 0; n < 20; n++) {
            // Item 0, a, has its preview served by the mock server. s1 to s19 have PNG data saved
            // under jpg names in the cache wallpaper folder.
            items[n] = item(n == 0 ? "a" : "s" + n, "Sea", true, "x");
            if (n > 0) ImageIO.write(noise, "png", new File(ThemeDataManager.cacheDir + "wallpaper/s" + n + ".jpg"));
        }
        KKStoreTabHostActivity store = store(items);
        // a's preview is delayed by a second. Once the list and that preview request are both in,
        // the first tile is scrolled off and reused for a saved wallpaper. When the late 40-pixel
        // answer arrives, the tile must still show the 64-pixel saved image.
        server.enqueue(new MockResponse().setBody(png(40, 40)).setBodyDelay(1, TimeUnit.SECONDS));
        WallpaperLatestView latest = (WallpaperLatestView) ((TabFragment) tab(store, 0)).tabView;
        waitFor(() -> server.getRequestCount() == 2);
        // the first tile, still loading a's preview, is scrolled off and reused for a saved wallpaper
        ImageView first = latest.recyclerView.getChildAt(0).findViewById(R.id.wallpaperitem);
        for (int n = 0; n < 10; n++) latest.recyclerView.scrollBy(0, 80);
        for (int n = 0; n < 200; n++) {
            Thread.sleep(10);
            idle(10);
        }
        assertEquals(64, ((BitmapDrawable) first.getDrawable()).getBitmap().getWidth());
    }

    @Test
    public void win11KeywordMovesAllVisibleMatchesToTheTopButNeverAHiddenOne() throws Exception {
        // With the keyword set, m2 to m7 carry a tag that contains it in different case, but m7 is
        // hidden. The seven visible items must list m2 to m6 first, then o0 and o1.
        KKStoreTabHostActivity.searchKeyword = "win11";
        String[] items = new String[8];
        for (int n = 0; n < 8; n++) {
            items[n] = item(n < 2 ? "o" + n : "m" + n, "Sea", n != 7, n < 2 ? "city" : "WIN11-dark");
        }
        WallpaperLatestView latest = (WallpaperLatestView) ((TabFragment) tab(store(items), 0)).tabView;
        assertEquals(7, latest.items.size());
        for (int n = 0; n < 7; n++) {
            String id = ((WallpaperItem) latest.items.get(n)).id;
            assertTrue(id, n < 5 ? id.startsWith("m") && !id.equals("m7") : id.startsWith("o"));
        }
    }

    @Test
    public void categoryTabOpensTheCategoryScreenWhichListsItsWallpapers() throws Exception {
        // Sea and sea merge into one category, so there are two: Sea first with items a and c,
        // then City. The category screen titles itself Sea, and its item 1 opens the cropper on c.
        KKStoreTabHostActivity store = store(item("a", "Sea", true, "x"), item("b", "City", true, "y"),
                item("c", "sea", true, "y"));
        GridView categories = (GridView) tab(store, 1).getView();
        assertEquals(2, categories.getAdapter().getCount());
        categories.performItemClick(categories.getAdapter().getView(0, null, categories), 0, 0);
        Intent open = next(store, WallpaperEachCategoryActivity.class);
        assertEquals("Sea", open.getStringExtra("wallpaper_data"));

        WallpaperEachCategoryActivity sea = Robolectric.buildActivity(WallpaperEachCategoryActivity.class, open).setup().get();
        assertEquals("Sea", sea.toolbar.getTitle().toString());
        assertEquals(2, sea.gridAdapter.getCount());
        sea.photoGrid.performItemClick(sea.gridAdapter.getView(1, null, sea.photoGrid), 1, 1);
        assertEquals("c", ((WallpaperItem) next(sea, WallpaperCropperActivity.class).getSerializableExtra("wallpaper_data")).id);
    }

    @Test
    public void emptyCategoryWaitsThenTimesOutAfterAFailedLoadAndALaterListFillsIt() throws Exception {
        // The category screen opens before any list exists, and the store's load then fails with
        // 500. The dialog stays up with no cached JSON until ten seconds pass and the timeout
        // toast shows. A later successful load must still fill the open screen with its one Sea
        // item.
        server.enqueue(new MockResponse().setResponseCode(500));
        Intent open = new Intent(RuntimeEnvironment.getApplication(), WallpaperEachCategoryActivity.class)
                .putExtra("wallpaper_data", "Sea");
        WallpaperEachCategoryActivity sea = Robolectric.buildActivity(WallpaperEachCategoryActivity.class, open).setup().get();
        KKStoreTabHostActivity store = Robolectric.buildActivity(KKStoreTabHostActivity.class).setup().get();
        store.wallpaperConfig.loader.join();
        idle(100);
        assertTrue(sea.progressDialog.isShowing());
        assertNull(ThemeDataManager.getWallpaperJson());
        idle(10000);
        assertFalse(sea.progressDialog.isShowing());
        assertEquals("Time out, please check later", ShadowToast.getTextOfLatestToast());

        store(item("a", "Sea", true, "x"), item("b", "City", true, "x"));
        assertEquals(1, sea.gridAdapter.getCount());
    }

    @Test
    public void installedTabListsThemePacksAndAPickedImageOpensTheSetScreen() throws Exception {
        // The store's list is empty, so only the installed pack matters here.
        KKStoreTabHostActivity store = store();
        TabFragment installed = installedTab(store);
        WallpaperLocalView local = (WallpaperLocalView) installed.tabView;
        assertEquals("t.pack", ((LocalWallpaperItem) local.localAdapter.getItem(0)).packageName);
        Uri picked = Uri.parse("content://media/external/images/1");
        // A picked image arrives with request code 1 either as the intent's data or as clip data,
        // and both open the set screen with that uri. A cancelled result opens nothing.
        installed.onActivityResult(1, Activity.RESULT_OK, new Intent().setData(picked));
        assertEquals(picked, next(store, WallpaperSetActivity.class).getData());
        Intent clip = new Intent();
        clip.setClipData(ClipData.newRawUri("", picked));
        installed.onActivityResult(1, Activity.RESULT_OK, clip);
        assertEquals(picked, next(store, WallpaperSetActivity.class).getData());
        installed.onActivityResult(1, Activity.RESULT_CANCELED, clip);
        assertNull(shadowOf(store).getNextStartedActivity());
    }

    @Test
    public void installedTabShowsPacksInstalledWhileItIsOpen() throws Exception {
        KKStoreTabHostActivity store = store();
        TabFragment installedTab = (TabFragment) tab(store, 2);
        WallpaperLocalView local = (WallpaperLocalView) installedTab.tabView;
        // loaded[0] marks the first scan, which finds no packs. After thirty packs and the update
        // broadcast the grid grows to 30 and loaded[1] is set. A second broadcast action then adds
        // the thirty-first pack.
        waitFor(() -> installedTab.loaded[0]);
        assertEquals(0, local.photoGrid.getCount());

        for (int n = 0; n < 30; n++) {
            installTheme("t.pack" + n);
        }
        store.sendBroadcast(new Intent("action_theme_install_update").setPackage(store.getPackageName()));
        waitFor(() -> local.photoGrid.getCount() == 30);
        assertTrue(installedTab.loaded[1]);
        assertTrue(store.themeTabHost.loaded[0]);

        installTheme("t.pack30");
        store.sendBroadcast(new Intent("com.welrovan.themeaction_installed_theme").setPackage(store.getPackageName()));
        waitFor(() -> local.photoGrid.getCount() == 31);
    }

    @Test
    public void tappedThemePackIsAppliedOnceByTheLauncher() throws Exception {
        // The launcher is built first so it can receive the apply broadcast. Two clicks must send
        // exactly one ACTION_APPLY_THEME, store the pack's package and activity names, and leave
        // the button in state 2.
        Launcher launcher = Robolectric.buildActivity(Launcher.class).setup().get();
        KKStoreTabHostActivity store = store();
        WallpaperLocalView local = (WallpaperLocalView) installedTab(store).tabView;
        local.photoGrid.performItemClick(local.localAdapter.getView(0, null, local.photoGrid), 0, 0);
        ThemeApplyActivity apply = Robolectric.buildActivity(ThemeApplyActivity.class,
                next(store, ThemeApplyActivity.class)).setup().get();
        apply.binding.applyButton.performClick();
        apply.binding.applyButton.performClick();
        idle(600);
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(launcher);
        assertEquals("t.pack", prefs.getString("pref_theme_package_name", null));
        assertEquals("t.pack.Theme", prefs.getString("pref_theme_app_name", null));
        assertEquals(1, shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents().stream()
                .filter(i -> (launcher.getPackageName() + ".ACTION_APPLY_THEME").equals(i.getAction())).count());
        assertEquals(2, apply.binding.applyButton.state);
    }

    /**
     * Opens the apply screen on pack t.none with the given wallpaper path, which may be null.
     */
    ThemeApplyActivity applyScreen(String path) {
        LocalWallpaperItem theme = new LocalWallpaperItem();
        theme.packageName = "t.none";
        theme.path = path;
        return Robolectric.buildActivity(ThemeApplyActivity.class, new Intent(RuntimeEnvironment.getApplication(),
                ThemeApplyActivity.class).putExtra("theme_data", theme)).setup().get();
    }

    @Test
    public void themePreviewTakesTheScreenRatioOrTheThemeWallpapers() throws Exception {
        // Without a wallpaper the preview's height to width ratio is about 1.77. With a 100 by 250
        // wallpaper it becomes 250 / 100 = 2.5, within 0.02 in both cases.
        ThemeApplyActivity apply = applyScreen(null);
        ViewGroup.LayoutParams lp = apply.binding.previewImage.getLayoutParams();
        assertEquals(1.77f, lp.height / (float) lp.width, 0.02f);

        File wallpaper = new File(ThemeDataManager.cacheDir + "Cache/t.jpg");
        png(100, 250).writeTo(new FileOutputStream(wallpaper));
        ThemeApplyActivity withWallpaper = applyScreen(wallpaper.getPath());
        waitFor(() -> withWallpaper.binding.backgroundImage.getDrawable() != null);
        lp = withWallpaper.binding.previewImage.getLayoutParams();
        assertEquals(2.5f, lp.height / (float) lp.width, 0.02f);
        assertTrue(withWallpaper.binding.previewImage.getDrawable() != null);
        wallpaper.delete();
    }

    @Test
    public void applyButtonMeasuresExactlyAndDrawsEachState() {
        DownLoadButton button = applyScreen(null).binding.applyButton;
        // The button measures exactly 40 dp tall, within one pixel.
        assertEquals(40 * button.getResources().getDisplayMetrics().density, button.getMeasuredHeight(), 1);
        Canvas canvas = new Canvas(Bitmap.createBitmap(200, 60, Bitmap.Config.ARGB_8888));
        button.draw(canvas);
        assertSame(button.normalBackground, button.getBackground());
        // In state 1 a progress of 45 is drawn as drawable level 45 × 100 = 4500. A click then
        // switches the button to the complete background with white text.
        button.state = 1;
        button.progress = 45;
        button.draw(canvas);
        assertEquals(4500, button.progressDrawable.getLevel());
        button.performClick();
        button.draw(canvas);
        assertSame(button.completeBackground, button.getBackground());
        assertEquals(Color.WHITE, button.textPaint.getColor());
    }

    @Test
    public void cropperSetsTheServedWallpaperOnTheHomeScreenAndKeepsItsSource() throws Exception {
        WallpaperCropperActivity cropper = cropper();
        cropper.findViewById(R.id.set_wallpaper).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getListView().performItemClick(null, 0, 0);
        waitFor(() -> cropper.findViewById(R.id.progressBar1).getVisibility() == View.INVISIBLE);
        assertEquals(cropper.getString(R.string.set_wallpaper_success), ShadowToast.getTextOfLatestToast());
        WallpaperManager manager = WallpaperManager.getInstance(cropper);
        assertEquals(40, shadowOf(manager).getBitmap(WallpaperManager.FLAG_SYSTEM).getWidth());
        assertEquals(1, ThemeDataManager.getLocalThemes().size());
    }

    @Test
    public void cropperButtonsShowTheResolutionAndTheCrop() throws Exception {
        WallpaperCropperActivity cropper = cropper();
        // The first toast reports the original 40 by 80. After cropping, editedBitmap is the crop
        // view's bitmap, and the next toast reports its size.
        cropper.findViewById(R.id.resolution).performClick();
        assertEquals("Wallpaper resolution: 40 x 80", ShadowToast.getTextOfLatestToast());
        cropper.findViewById(R.id.crop).performClick();
        assertSame(cropper.editedBitmap, cropper.cropView.bitmap);
        cropper.findViewById(R.id.resolution).performClick();
        assertEquals("Wallpaper resolution: " + cropper.editedBitmap.getWidth() + " x "
                + cropper.editedBitmap.getHeight(), ShadowToast.getTextOfLatestToast());
    }
}
