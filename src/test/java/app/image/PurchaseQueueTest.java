/*
 * Robolectric tests of three things. The first is PrimeActivity's purchase flow against a stubbed
 * billing client. The second is the clock widget's photo palette, loaded on the LauncherModel
 * worker and handed to the UI thread. The third is DispatchHandler's delivery order and its
 * queue's blocking. Each buy call builds a new PrimeActivity, swaps in the stub after setup and
 * before the click, and records every launch in launched.
 */
package app.image;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.Bitmap;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.a13.ad.billing.PrimeActivity;
import com.a13.launcher.LauncherModel;
import com.a13.launcher.widget.custom.ComposeClockWeatherWidgetView;
import com.android.billingclient.api.*;
import com.welrovan.android13.R;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import util.dispatch.DispatchHandler;
import util.dispatch.Dispatcher;
import util.dispatch.Envelope;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class PurchaseQueueTest {
    /**
     * Holds the params of every c call in order, across all buy calls in one test, so get(1) is
     * the second purchase.
     */
    private final ArrayList<g> launched = new ArrayList<>();

    // Clicks the prime row; the client reports product details supported and answers `details`, or unpaid when null.
    private PrimeActivity buy(ArrayList details) {
        PrimeActivity prime = Robolectric.buildActivity(PrimeActivity.class).setup().get();
        // The client is replaced after setup, so only the click below goes through this stub. a
        // answers with code 0 for any feature. d hands `details` straight to l.b. c records the
        // params before delegating.
        prime.billingManager.billingClient = new a_2(new ClientConfig(1), prime, null) {
            @Override public i_2 a(String feature) { return new i_2(0); }
            @Override public void d(app.store.IconOverrideStore p, p l) {
                if (details == null) super.d(p, l); else l.b(new i_2(0), details);
            }
            @Override public i_2 c(Activity a, g params) { launched.add(params); return super.c(a, params); }
        };
        RecyclerView list = prime.findViewById(R.id.prime_list);
        // The first idle lets the list lay out its rows before child 1 is clicked. The second idle
        // runs the purchase work the click posted.
        shadowOf(Looper.getMainLooper()).idle();
        list.getChildAt(1).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        return prime;
    }

    /**
     * Builds an o whose d is "subs" and whose h holds exactly one n_2 carrying `token` in its a.
     */
    private static o subs(String token) {
        o item = new o();
        item.d = "subs";
        n_2 offer = new n_2();
        offer.a = token;
        item.h = new ArrayList<>(java.util.Collections.singletonList(offer));
        return item;
    }

    @Test
    public void unpaidProductDetailsEndInThePurchaseFailedDialog() {
        PrimeActivity prime = buy(null);
        // Without details the failed-purchase dialog shows, the progress view is hidden and
        // nothing is launched.
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        assertEquals(View.GONE, prime.findViewById(R.id.prime_progress).getVisibility());
        assertTrue(launched.isEmpty());
    }

    @Test
    public void firstProductLaunchesWithItsOfferTokenAndAnEmptyTokenThrows() {
        ArrayList details = new ArrayList<>(java.util.Arrays.asList(subs("tok"), subs("other")));
        buy(details);
        // The first of the two products is the one launched: its params hold that same object and
        // its single offer's token "tok". The product with "other" is never used.
        c_2 params = (c_2) launched.get(0).productDetailsParams.get(0);
        assertSame(details.get(0), params.product);
        assertEquals("tok", params.b);
        assertTrue(ShadowDialog.getLatestDialog().isShowing());

        // With h set to null the launch still happens, with a null token. An empty token instead
        // makes buy throw IllegalArgumentException.
        o noOffers = subs("x");
        noOffers.h = null;
        buy(new ArrayList<>(java.util.Collections.singletonList(noOffers)));
        assertNull(((c_2) launched.get(1).productDetailsParams.get(0)).b);
        assertThrows(IllegalArgumentException.class, () -> buy(new ArrayList<>(java.util.Collections.singletonList(subs("")))));
    }

    @Test
    public void photoPaletteReachesTheUiThread() throws Exception {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        ComposeClockWeatherWidgetView widget = (ComposeClockWeatherWidgetView) LayoutInflater.from(activity)
                .inflate(R.layout.compose_clock_weather_view, null);
        Bitmap red = Bitmap.createBitmap(16, 16, Bitmap.Config.ARGB_8888);
        red.eraseColor(0xFFF80000);
        // The file name ends in 7 to match the widget id passed to setAppWidget below.
        try (FileOutputStream out = new FileOutputStream(new File(activity.getFilesDir(), "compose_clock_photo_7"))) {
            red.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        widget.setAppWidget(7);
        CountDownLatch done = new CountDownLatch(1);
        // The worker runs posts in order, so once this countDown has run the load posted earlier
        // has finished. The palettes stay null until the main looper is idled, because the result
        // is delivered there.
        LauncherModel.sWorker.post(done::countDown);
        assertTrue(done.await(10, TimeUnit.SECONDS));
        assertNull(widget.paletteLoader.palettes);
        shadowOf(Looper.getMainLooper()).idle();
        // The photo is a solid fill, so the dominant colour is that same 0xFFF80000.
        assertEquals(0xFFF80000, widget.paletteLoader.palettes[0].getDominantColor(0));
    }

    @Test
    public void dispatcherDeliversPendingEventsOldestFirst() throws Exception {
        ArrayList<Object> got = new ArrayList<>();
        // Enqueued events are not delivered straight away. They arrive only when the main looper
        // is idled, in enqueue order: "a" then "b".
        DispatchHandler handler = new DispatchHandler(new Dispatcher(), Looper.getMainLooper());
        handler.enqueue(got::add, "a");
        handler.enqueue(got::add, "b");
        assertEquals(java.util.Arrays.asList(), got);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(java.util.Arrays.asList("a", "b"), got);
        // dequeue returns null at once on an empty queue. take waits at least 900 ms before
        // returning null, but returns an envelope that is already queued without that wait.
        assertNull(handler.queue.dequeue());
        long start = System.currentTimeMillis();
        assertNull(handler.queue.take());
        assertTrue(System.currentTimeMillis() - start >= 900);
        handler.queue.enqueue(Envelope.obtain(got::add, "c"));
        assertEquals("c", handler.queue.take().payload);
    }
}
