/*
 * Robolectric tests of PrimeActivity and its BillingManager. Before each test a fresh activity is
 * set up, and its controller, activity and manager are kept in fields. After each test the static
 * last-rating time is zeroed, so the rating test leaves nothing behind. The connection is never
 * ready on its own here, so the tests trigger billing results by hand, through
 * BillingManager.handlePurchaseResult or by calling into objects the client holds. They then read
 * the status view, toasts, dialogs and preferences.
 */
package app.prime;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.a13.ad.billing.PrimeActivity;
import com.a13.launcher.setting.LauncherPrefs;
import com.android.billingclient.api.a_2;
import com.android.billingclient.api.c_2;
import com.android.billingclient.api.k0_2;
import com.android.billingclient.api.o;
import com.android.billingclient.api.q;
import com.android.billingclient.api.w;
import com.welrovan.android13.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

@RunWith(RobolectricTestRunner.class)
public class PrimeTest {
    /**
     * Rebuilt by open() before each test; closingEndsTheConnectionOnlyWhenConnected also calls
     * open() again to get a second, live activity.
     */
    private ActivityController<PrimeActivity> controller;
    private PrimeActivity activity;
    private BillingManager manager;

    @Before
    public void open() {
        controller = Robolectric.buildActivity(PrimeActivity.class).setup();
        activity = controller.get();
        manager = activity.billingManager;
    }

    @After
    public void reset() {
        app.util.ToolUtil.lastRatingTime = 0;
    }

    private void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    private String status() {
        return ((TextView) activity.findViewById(R.id.prime_status)).getText().toString();
    }

    /**
     * Builds a purchase from a JSON body with the given product id, purchase state 1, not
     * acknowledged and token t, plus one fixed second string. In the tests below, none of these
     * purchases grant prime.
     */
    private static q purchase(String sku) throws Exception {
        return new q("{\"productId\":\"" + sku + "\",\"purchaseState\":1,\"acknowledged\":false,\"purchaseToken\":\"t\"}", "c2ln");
    }

    @Test
    public void openingConnectsToBillingWhichIsUnavailable() {
        a_2 client = manager.billingClient;
        assertNotNull(client);
        assertEquals(0, client.a);
        assertNotNull(client.h);
        assertFalse(manager.isReady);
        idle();
        assertEquals("", status());
    }

    /**
     * Destroying the activity with the client as built leaves manager.billingClient in place.
     * After the test sets a to 2, g to an object and B to an executor, destroying a fresh activity
     * clears billingClient, moves a to 3, clears h and shuts the executor down.
     */
    @Test
    public void closingEndsTheConnectionOnlyWhenConnected() {
        a_2 client = manager.billingClient;
        controller.pause().stop().destroy();
        assertSame(client, manager.billingClient);
        open();
        client = manager.billingClient;
        ExecutorService executor = Executors.newSingleThreadExecutor();
        client.a = 2;
        client.g = new Object();
        client.B = executor;
        controller.pause().stop().destroy();
        assertNull(manager.billingClient);
        assertEquals(3, client.a);
        assertNull(client.h);
        assertTrue(executor.isShutdown());
    }

    /**
     * Calling d with k0_2.k on the object at client.h.c marks the manager ready. Once the looper
     * runs, the in-app details list is emptied, the subscription purchases keep only the entry
     * already there, and the status stays blank.
     */
    @Test
    public void setupFinishedLoadsDetailsAndPurchases() {
        manager.inAppSkuDetails.add(new o());
        w cached = new w();
        manager.subsPurchases.add(cached);
        ((c_2) manager.billingClient.h.c).d(k0_2.k);
        assertTrue(manager.isReady);
        idle();
        assertTrue(manager.inAppSkuDetails.isEmpty());
        assertEquals(Arrays.asList(cached), manager.subsPurchases);
        assertEquals("", status());
    }

    /**
     * With k0_2.l nothing reaches the status. With k0_2.k the purchase is not kept as pending and
     * the status shows the no-prime text.
     */
    @Test
    public void onlyVerifiedPurchasesAreAccepted() throws Exception {
        BillingManager.handlePurchaseResult(manager, k0_2.l, Arrays.asList(purchase("oreo_p_prime_key")));
        assertEquals("", status());
        BillingManager.handlePurchaseResult(manager, k0_2.k, Arrays.asList(purchase("oreo_p_prime_key")));
        assertTrue(manager.pendingPurchases.isEmpty());
        assertEquals(activity.getString(R.string.prime_user_no_prime), status());
    }

    /**
     * The restore click alone shows no toast. The later result with two purchases yields exactly
     * one toast, with the no-prime text, and neither the purchased nor the subscriber preference
     * turns true.
     */
    @Test
    public void restoreWithoutAVerifiedPurchaseSaysNoPrime() throws Exception {
        activity.findViewById(R.id.prime_restore).performClick();
        idle();
        assertEquals(0, ShadowToast.shownToastCount());
        BillingManager.handlePurchaseResult(manager, k0_2.k,
                Arrays.asList(purchase("oreo_p_prime_key"), purchase("p_launcher_subs_per_year")));
        assertEquals(1, ShadowToast.shownToastCount());
        assertEquals(activity.getString(R.string.prime_user_no_prime), ShadowToast.getTextOfLatestToast());
        assertFalse(LauncherPrefs.getBooleanCustomDefault(activity, "is_purchased", false));
        assertFalse(LauncherPrefs.getBooleanCustomDefault(activity, "is_sub_user", false));
    }

    /**
     * Clicking the second product row, titled from the second product-titles entry, shows the
     * progress view. Once the looper runs, the progress is gone and the purchase-failed message is
     * on screen.
     */
    @Test
    public void buyingEndsInThePurchaseFailedDialog() {
        RecyclerView list = activity.findViewById(R.id.prime_list);
        assertEquals(2, list.getChildCount());
        assertEquals(activity.getResources().getStringArray(R.array.prime_product_titles)[1],
                ((TextView) list.getChildAt(1)).getText().toString());
        list.getChildAt(1).performClick();
        assertEquals(View.VISIBLE, activity.findViewById(R.id.prime_progress).getVisibility());
        idle();
        assertEquals(View.GONE, activity.findViewById(R.id.prime_progress).getVisibility());
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertEquals(activity.getString(R.string.prime_fail_msg),
                ((TextView) dialog.findViewById(android.R.id.message)).getText().toString());
    }

    /**
     * Declining leaves the last-rating time at zero and starts nothing. Accepting records a
     * positive time and starts an intent with a market details URI for the app's package.
     */
    @Test
    public void rateDialogOpensTheStoreOrWaits() {
        activity.findViewById(R.id.prime_rate).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        idle();
        assertEquals(0, app.util.ToolUtil.lastRatingTime);
        assertNull(shadowOf(activity).getNextStartedActivity());
        activity.findViewById(R.id.prime_rate).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        idle();
        assertTrue(app.util.ToolUtil.lastRatingTime > 0);
        Intent store = shadowOf(activity).getNextStartedActivity();
        assertEquals("market://details?id=com.welrovan.android13", store.getDataString());
    }
}
