/*
 * Checks that the mine tab's load listener stores the wallpaper names it is given in the tab's
 * list, in the same order.
 */
package util.dispatch;

import static org.junit.Assert.assertEquals;

import com.welrovan.theme.store.MineWallpaperView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class MultiAdapterTest {
    @Test
    public void mineTabGetsTheLoadedWallpapers() {
        MineWallpaperView tab = new MineWallpaperView(RuntimeEnvironment.getApplication(), null);
        // The listener is called directly, so no loading runs, and the assertion compares the
        // lists by content rather than identity.
        tab.listener.onWallpapersLoaded(new ArrayList<>(Arrays.asList("w1", "w2")));
        assertEquals(Arrays.asList("w1", "w2"), tab.wallpapers);
    }
}
