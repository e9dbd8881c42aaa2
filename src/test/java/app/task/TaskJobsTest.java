/*
 * Robolectric tests that drive several small components on the main looper and check what each one
 * visibly does: a sidebar container and a receiver that hides it, a favourites store reloaded from
 * its table, a wallpaper blur provider, the share action of an art service, and a demo renderer
 * plus a runnable acting on a view group. Background work is waited for through await, which
 * alternates short sleeps with draining the main looper so that posted callbacks run. The only
 * static state touched is FeaturedArtSource.sourceUri, which the share test clears before starting
 * the service.
 */
package app.task;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.FrameLayout;

import blur.BlurWallpaperProvider;
import com.welrovan.android13.R;
import com.welrovan.auto.wallpaper.featuredart.FeaturedArtSource;
import com.welrovan.auto.wallpaper.render.DemoRenderController;
import com.welrovan.sidebar.SidebarContainerView;
import com.welrovan.sidebar.ThemeInstallReceiver;
import favorite.FavoriteManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.function.BooleanSupplier;

@RunWith(RobolectricTestRunner.class)
public class TaskJobsTest {

    /**
     * Polls the condition up to 200 times with 50 ms sleeps, so for roughly ten seconds at most.
     * After each sleep it idles the main looper so results posted from background threads are
     * delivered before the next check. The final assert fails the test if the condition is still
     * false once that budget is spent.
     */
    private static void await(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 200 && !done.getAsBoolean(); i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue(done.getAsBoolean());
    }

    @Test
    public void closingTheSidebarDropsItsAttachedView() {
        Activity act = Robolectric.buildActivity(Activity.class).setup().get();
        SidebarContainerView sidebar = new SidebarContainerView(act);
        act.setContentView(sidebar);
        View attached = new View(act);
        sidebar.addView(attached);
        // The view is both added as a child and stored in the field, so close() has a parent link
        // and a reference to drop. The two asserts below check each one separately.
        sidebar.attachedView = attached;
        sidebar.close();
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(attached.getParent());
        assertNull(sidebar.attachedView);
        // Visibility is set back to VISIBLE so that the later GONE check shows the receiver hid
        // the sidebar, rather than close() having done it.
        sidebar.setVisibility(View.VISIBLE);
        // The receiver gets null and 0 and receives the sidebar through its field. The intent
        // action is just "x", so the test relies on onReceive hiding the sidebar without looking
        // at the action.
        ThemeInstallReceiver receiver = new ThemeInstallReceiver(null, 0);
        receiver.sidebarView = sidebar;
        receiver.onReceive(act, new Intent("x"));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.GONE, sidebar.getVisibility());
    }

    @Test
    public void favouritesReloadSkipsUnparsableRows() throws Exception {
        FavoriteManager manager = new FavoriteManager(RuntimeEnvironment.getApplication());
        // Inserts two rows straight into the "favorite" table, each with count 3: a flattened
        // component name and "broken", which the reload is expected to skip.
        for (String name : new String[]{"a.b/.Main", "broken"}) {
            ContentValues row = new ContentValues();
            row.put("componentname", name);
            row.put("package", "a.b");
            row.put("count", 3);
            manager.dbHelper.getWritableDatabase().insert("favorite", null, row);
        }
        manager.reload();
        // reload() returns before the list is filled, so the test polls for it. It reads the list
        // under the list's own monitor while waiting.
        await(() -> {
            synchronized (manager.favorites) {
                return !manager.favorites.isEmpty();
            }
        });
        // Only one entry survives. The short form "a.b/.Main" yields the class name "a.b.Main",
        // and the stored count of 3 is kept.
        assertEquals(1, manager.favorites.size());
        assertEquals("a.b.Main", manager.favorites.get(0).componentName.getClassName());
        assertEquals(3, manager.favorites.get(0).count);
    }

    @Test
    public void blurredWallpaperIsPublishedScreenSized() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        // A one-element array lets the lambda count callback calls. The test waits until the
        // provider has published twice before it checks the bitmaps.
        int[] published = {0};
        BlurWallpaperProvider provider = new BlurWallpaperProvider(app, () -> published[0]++);
        provider.updateAsync();
        await(() -> published[0] == 2);
        // After publishing, the blurred bitmap is as wide as the display and sourceWallpaper is
        // null.
        assertEquals(provider.displayMetrics.widthPixels, provider.blurredWallpaper.getWidth());
        assertNull(provider.sourceWallpaper);
    }

    @Test
    public void sharingWithoutArtworkSaysSo() {
        // Cleared first so that a URI left behind by another test does not count as artwork.
        FeaturedArtSource.sourceUri = null;
        Robolectric.buildService(FeaturedArtSource.class, new Intent(FeaturedArtSource.ACTION_SHARE))
                .create().startCommand(0, 1);
        shadowOf(Looper.getMainLooper()).idle();
        // The expected toast text is read from the same string resource, so the check does not
        // depend on the text's wording.
        assertEquals(RuntimeEnvironment.getApplication().getString(R.string.featuredart_source_error_no_artwork_to_share),
                ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void demoRendererAndViewGroupRunnables() {
        // state[0] records that the callback ran, and state[1] and state[2] hold its two
        // arguments. The assert below expects one call with blurred true and animate false.
        boolean[] state = new boolean[3];
        new DemoRenderController((blurred, animate) -> {
            state[0] = true;
            state[1] = blurred;
            state[2] = animate;
        }).start();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(state[0] && state[1] && !state[2]);
        FrameLayout group = new FrameLayout(RuntimeEnvironment.getApplication());
        // The runnable is run directly on the calling thread with the value 28. The test only
        // checks that the group ends up GONE.
        new DispatchRunnable(group, 28).run();
        assertEquals(View.GONE, group.getVisibility());
    }
}
