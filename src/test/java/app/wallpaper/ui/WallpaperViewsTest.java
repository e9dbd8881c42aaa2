/*
 * Robolectric tests for wallpaper views: how the category grid and toolbar respond to window
 * insets, the rounded clipping of a tile image, and a pager adapter backed by a list of views.
 * ViewUtils.roundCornerEnabled is static. The rounding test turns it on, and reset turns it back
 * off after every test.
 */
package app.wallpaper.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.ColorDrawable;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;

import androidx.core.graphics.Insets;
import androidx.core.view.ViewCompat;
import androidx.core.view.WindowInsetsCompat;
import androidx.viewpager.widget.ViewPager;

import com.welrovan.android13.R;
import com.welrovan.theme.store.WallpaperEachCategoryActivity;
import com.welrovan.theme.store.util.RoundRectImageView;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;

import utils.ViewUtils;

@RunWith(RobolectricTestRunner.class)
public class WallpaperViewsTest {

    @After
    public void reset() {
        ViewUtils.roundCornerEnabled = false;
    }

    @Test
    public void categoryGridIsPaddedClearOfTheNavigationBar() {
        WallpaperEachCategoryActivity sea = Robolectric.buildActivity(WallpaperEachCategoryActivity.class,
                new Intent().putExtra("wallpaper_data", "Sea")).setup().get();
        // The status bar takes 24 px at the top, and the navigation bar takes 5 left, 7 right and
        // 40 bottom. The grid's padding must equal the navigation insets exactly, and the toolbar
        // must sit 24 px down in the window.
        WindowInsetsCompat insets = new WindowInsetsCompat.Builder()
                .setInsets(WindowInsetsCompat.Type.statusBars(), Insets.of(0, 24, 0, 0))
                .setInsets(WindowInsetsCompat.Type.navigationBars(), Insets.of(5, 0, 7, 40)).build();
        ViewCompat.dispatchApplyWindowInsets(sea.getWindow().getDecorView(), insets);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(Arrays.asList(5, 0, 7, 40), Arrays.asList(sea.photoGrid.getPaddingLeft(),
                sea.photoGrid.getPaddingTop(), sea.photoGrid.getPaddingRight(), sea.photoGrid.getPaddingBottom()));
        int[] at = new int[2];
        sea.toolbar.getLocationInWindow(at);
        assertEquals(24, at[1]);
    }

    @Test
    public void tileImageIsRoundedOnlyWhileTheSettingIsOn() {
        View tile = View.inflate(RuntimeEnvironment.getApplication(), R.layout.wallpaper_latest_view_item, null);
        RoundRectImageView image = tile.findViewById(R.id.wallpaperitem);
        // The drawable reports a 10x10 size so it has definite bounds. The view is laid out at
        // 100x50 and drawn into a bitmap of the same size.
        image.setImageDrawable(new ColorDrawable(0xff00ff00) {
            @Override
            public int getIntrinsicWidth() {
                return 10;
            }

            @Override
            public int getIntrinsicHeight() {
                return 10;
            }
        });
        image.layout(0, 0, 100, 50);
        Canvas canvas = new Canvas(Bitmap.createBitmap(100, 50, Bitmap.Config.ARGB_8888));
        image.draw(canvas);
        // With the setting off, drawing builds no clip path.
        assertNull(image.clipPath);
        ViewUtils.roundCornerEnabled = true;
        image.draw(canvas);
        // After the setting is switched on, the next draw builds the path using the preview_corner
        // dimension as its radius (within 1 px).
        assertNotNull(image.clipPath);
        assertEquals(image.getResources().getDimension(R.dimen.preview_corner), image.cornerRadius, 1);
    }

    @Test
    public void pagerShowsTheGivenViewsAsItsPages() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        ViewPager pager = new ViewPager(activity);
        ArrayList<View> pages = new ArrayList<>(Arrays.asList(new ImageView(activity), new View(activity)));
        pager.setAdapter(new ViewListPagerAdapter(pages));
        activity.setContentView(pager);
        shadowOf(Looper.getMainLooper()).idle();
        // The pager's children are the very same view objects, in list order.
        assertSame(pages.get(0), pager.getChildAt(0));
        assertSame(pages.get(1), pager.getChildAt(1));
    }
}
