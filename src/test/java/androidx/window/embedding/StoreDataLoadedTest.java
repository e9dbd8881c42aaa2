package androidx.window.embedding;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.*;
import android.os.Looper;

import com.welrovan.android13.R;
import com.welrovan.theme.store.*;

import okhttp3.mockwebserver.*;

import org.junit.*;
import org.junit.runner.RunWith;
import org.robolectric.*;

import java.io.File;
import java.time.Duration;
import java.util.concurrent.TimeUnit;

import app.themestore.TabFragment;
import themedata.ThemeDataManager;

/** The store's loads report their end to the tab host and the tabs, which then show the data. */
@RunWith(RobolectricTestRunner.class)
public class StoreDataLoadedTest {
    final MockWebServer server = new MockWebServer();

    @Before
    public void serve() throws Exception {
        new File(ThemeDataManager.cacheDir + "wallpaper.json").delete();
        for (File saved : new File(ThemeDataManager.cacheDir + "Saved").listFiles()) saved.delete();
        server.start();
        ThemeDataManager.serverUrl = server.url("/").toString();
    }

    @After
    public void reset() throws Exception {
        server.shutdown();
        ThemeDataManager.serverUrl = "http://localhost:8080/";
        new File(ThemeDataManager.cacheDir + "wallpaper.json").delete();
    }

    static void idle() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
    }

    static MockResponse list(String... ids) {
        StringBuilder body = new StringBuilder("[");
        for (String id : ids) {
            body.append(body.length() > 1 ? "," : "").append("{\"id\":\"").append(id).append("\",\"visible\":true}");
        }
        return new MockResponse().setBody(body.append(']').toString());
    }

    @Test
    public void latestTabShowsTheListWhenItArrivesAndRefreshAsksForItAgain() throws Exception {
        server.enqueue(list("a", "b").setBodyDelay(300, TimeUnit.MILLISECONDS));
        KKStoreTabHostActivity store = Robolectric.buildActivity(KKStoreTabHostActivity.class).setup().get();
        idle();
        TabFragment latestTab = (TabFragment) store.getSupportFragmentManager().findFragmentByTag("f0");
        WallpaperLatestView latest = (WallpaperLatestView) latestTab.tabView;
        assertEquals(0, latest.latestAdapter.getItemCount());
        store.wallpaperConfig.loader.join();
        idle();
        assertEquals(2, latest.latestAdapter.getItemCount());

        server.enqueue(list("c", "d", "e"));
        store.viewPager.setCurrentItem(1, false);
        store.findViewById(R.id.refresh).performClick();
        store.viewPager.setCurrentItem(0, false);
        store.findViewById(R.id.refresh).performClick();
        store.wallpaperConfig.loader.join();
        idle();
        assertEquals(3, latest.latestAdapter.getItemCount());
        assertEquals(2, server.getRequestCount());
        assertTrue(latestTab.loaded[0]);
    }

    static void install(String pkg) {
        ComponentName theme = new ComponentName(pkg, pkg + ".Theme");
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addActivityIfNotPresent(theme);
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager())
                .addIntentFilterForActivity(theme, new IntentFilter("com.gau.go.launcherex.theme"));
    }

    static void waitForCount(WallpaperLocalView local, int count) throws InterruptedException {
        for (int i = 0; i < 300 && local.photoGrid.getCount() != count; i++) {
            Thread.sleep(10);
            idle();
        }
        assertEquals(count, local.photoGrid.getCount());
    }

    @Test
    public void installedTabShowsPacksInstalledWhileItIsOpen() throws Exception {
        server.enqueue(list());
        KKStoreTabHostActivity store = Robolectric.buildActivity(KKStoreTabHostActivity.class).setup().get();
        store.viewPager.setCurrentItem(2, false);
        idle();
        TabFragment installedTab = (TabFragment) store.getSupportFragmentManager().findFragmentByTag("f2");
        WallpaperLocalView local = (WallpaperLocalView) installedTab.tabView;
        waitForCount(local, 0);
        assertTrue(installedTab.loaded[0]);

        for (int n = 0; n < 30; n++) {
            install("t.pack" + n);
        }
        store.sendBroadcast(new Intent("action_theme_install_update").setPackage(store.getPackageName()));
        waitForCount(local, 30);
        assertTrue(installedTab.loaded[1]);
        assertTrue(store.themeTabHost.loaded[0]);

        install("t.pack30");
        store.sendBroadcast(new Intent("com.welrovan.themeaction_installed_theme").setPackage(store.getPackageName()));
        waitForCount(local, 31);
    }
}
