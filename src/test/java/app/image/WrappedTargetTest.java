/*
 * Robolectric tests that drive separate parts of the app through real views and objects: the prime
 * restore button, the corner picker dialog, the launcher's reload after a package is removed, and
 * WrappedTarget as a region decoder wrapper and in three other roles. Each test builds its own
 * objects. The launcher test also reads the static LauncherModel worker and model, which settle()
 * drains first.
 */
package app.image;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.pm.LauncherApps;
import android.graphics.Bitmap;
import android.graphics.BitmapRegionDecoder;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.os.Looper;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ListView;
import android.widget.TextView;

import com.a13.ad.billing.PrimeActivity;
import com.a13.launcher.BgDataModel;
import com.a13.launcher.Launcher;
import com.a13.launcher.LauncherModel;
import com.andexert.library.RippleView;
import com.android.billingclient.api.*;
import com.welrovan.android13.R;

import java.io.ByteArrayOutputStream;
import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import chain.LinkedEntry;
import events.ChangeListener;
import rounded.corners.roundcorner.MainActivity;
import work.WorkTask;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * Native graphics give the real pixel buffers that the PNG encoding, region decoding and ripple
 * drawing below need.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class WrappedTargetTest {

    /**
     * Each round posts a latch countdown to the worker and waits up to ten seconds for it, then
     * runs the main looper's pending messages. Three rounds let work passed back and forth between
     * the two threads finish before the model is read.
     */
    private static void settle() throws InterruptedException {
        for (int i = 0; i < 3; i++) {
            CountDownLatch done = new CountDownLatch(1);
            LauncherModel.sWorker.post(done::countDown);
            assertTrue(done.await(10, TimeUnit.SECONDS));
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    /**
     * The first click uses the client the activity built and must show no toast. The replacement
     * client's e calls its listener's d at once with an empty list, so the second click must put
     * the no-prime text in both a toast and the status view.
     */
    @Test
    public void restoreHandsQueriedPurchasesToTheBillingManager() {
        PrimeActivity prime = Robolectric.buildActivity(PrimeActivity.class).setup().get();
        View restore = prime.findViewById(R.id.prime_restore);
        restore.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(ShadowToast.getLatestToast());
        prime.billingManager.billingClient = new a_2(new ClientConfig(1), prime, null) {
            @Override public void e(v params, r_2 listener) { listener.d(new i_2(0), new ArrayList()); }
        };
        restore.performClick();
        String noPrime = prime.getString(R.string.prime_user_no_prime);
        assertEquals(noPrime, ShadowToast.getTextOfLatestToast());
        assertEquals(noPrime, ((TextView) prime.findViewById(R.id.prime_status)).getText().toString());
    }

    @Test
    public void cornerRowTogglesWhenItsRippleEnds() {
        MainActivity corners = Robolectric.buildActivity(MainActivity.class).setup().get();
        corners.findViewById(R.id.corner_choose).performClick();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        ListView list = dialog.getListView();
        // Asks the adapter for row 0 directly, with no view to reuse, so the test needs no list
        // layout pass.
        View row = list.getAdapter().getView(0, null, list);
        CheckBox box = row.findViewById(R.id.cb_choose_corner);
        assertTrue(box.isChecked());
        RippleView ripple = row.findViewById(R.id.rv_corner_item);
        ripple.animateRipple(1, 1);
        Canvas canvas = new Canvas(Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888));
        // Each draw advances the ripple, and the loop ends once the ripple's end handling unchecks
        // the box. The 200-frame cap turns a ripple that never ends into a failed assertion
        // instead of an endless loop.
        for (int i = 0; i < 200 && box.isChecked(); i++) {
            ripple.draw(canvas);
        }
        assertFalse(box.isChecked());
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(android.preference.PreferenceManager.getDefaultSharedPreferences(corners)
                .getString("pref_corner_selected", "").startsWith("false,true,"));
    }

    /**
     * A reload caused by the shadowed package-removed callback must swap in another model object,
     * which assertNotSame checks by identity.
     */
    @Test
    public void packageRemovalReloadsTheAllAppsLists() throws Exception {
        Launcher launcher = Robolectric.buildActivity(Launcher.class).setup().get();
        settle();
        BgDataModel before = LauncherModel.sBgDataModel;
        shadowOf(launcher.getSystemService(LauncherApps.class)).notifyPackageRemoved("com.gone");
        settle();
        assertNotSame(before, LauncherModel.sBgDataModel);
    }

    /**
     * Rect(10, 5, 30, 15) spans 20 by 10 pixels of the 40x20 image. Rect(50, 0, 60, 10) lies
     * wholly past the 40-pixel width, so decodeRegion throws.
     */
    @Test
    public void regionOfALargeBitmap() throws Exception {
        Bitmap image = Bitmap.createBitmap(40, 20, Bitmap.Config.ARGB_8888);
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        image.compress(Bitmap.CompressFormat.PNG, 100, png);
        region.RegionDecoder decoder = new WrappedTarget(BitmapRegionDecoder.newInstance(png.toByteArray(), 0, png.size(), false));
        assertEquals(40, decoder.getWidth());
        assertEquals(20, decoder.getHeight());
        Bitmap part = decoder.decodeRegion(new Rect(10, 5, 30, 15), null);
        assertEquals(20, part.getWidth());
        assertEquals(10, part.getHeight());
        assertThrows(IllegalArgumentException.class, () -> decoder.decodeRegion(new Rect(50, 0, 60, 10), null));
    }

    @Test
    public void listenerSetNodeListAndTaskLock() {
        WrappedTarget listeners = new WrappedTarget(15);
        ChangeListener a = new ChangeListener() {}, b = new ChangeListener() {};
        ((LinkedHashSet) listeners.value).add(a);
        ((LinkedHashSet) listeners.value).add(b);
        // The second removal of a is ignored without error, leaving only b in insertion order.
        listeners.removeListener(a);
        listeners.removeListener(a);
        assertArrayEquals(new Object[]{b}, ((LinkedHashSet) listeners.value).toArray());

        WrappedTarget list = new WrappedTarget((Object) null);
        LinkedEntry first = new LinkedEntry(), second = new LinkedEntry();
        assertTrue(list.pushNode(first));
        assertFalse(list.pushNode(second));
        // A repeat push of first returns false and changes nothing: first.next stays null, so no
        // cycle back to second forms.
        assertFalse(list.pushNode(first));
        assertSame(second, list.value);
        assertSame(first, second.next);
        assertNull(first.next);

        WorkTask slot = new WorkTask(), one = new WorkTask(), two = new WorkTask();
        WrappedTarget lock = new WrappedTarget(slot);
        assertTrue(lock.acquire(one));
        assertTrue(lock.acquire(one));
        assertFalse(lock.acquire(two));
        // A release by a non-owner marks that task done but keeps one as owner. Only one's release
        // clears the slot, after which two can acquire it.
        lock.release(two);
        assertTrue(two.done);
        assertSame(one, slot.owner);
        lock.release(one);
        assertNull(slot.owner);
        assertTrue(lock.acquire(two));
    }
}
