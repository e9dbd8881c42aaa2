/*
 * Wraps a billing client for one activity. The constructor opens the connection, startConnection
 * binds to the Play Store billing service or reports why it could not, and endConnection shuts the
 * client down for good. Purchase results reach processPurchases, which keeps signature-checked
 * purchases in pendingPurchases, sends a token request for unacknowledged ones, and passes the
 * whole list to the BillingListener. handlePurchaseResult adds an optional toast and preference
 * flags on top of that. The task classes in this package read the SKU-detail and purchase lists
 * here, and their callbacks refill those lists while holding each list's own lock.
 */
package app.prime;

import app.common.CornerColorStore;
import app.image.ClientConfig;
import app.image.ConsumeCallback;
import app.image.SkuDetailsRequest;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.content.pm.ServiceInfo;
import android.text.TextUtils;
import android.util.Log;
import android.widget.Toast;

import com.a13.launcher.setting.LauncherPrefs;
import com.android.billingclient.api.e0;
import com.android.billingclient.api.h0_2;
import com.android.billingclient.api.i0_2;
import com.android.billingclient.api.k0_2;
import com.android.billingclient.api.o0_2;
import com.android.billingclient.api.p0_2;
import com.android.billingclient.api.q;
import com.android.billingclient.api.s0_2;
import com.google.android.gms.internal.play_billing.zzb;
import com.google.android.gms.internal.play_billing.zzga;
import com.welrovan.android13.R;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.ExecutorService;

import org.json.JSONObject;

public final class BillingManager {

    /**
     * Gates the whole toast branch of handlePurchaseResult, including the is_purchased and
     * is_sub_user preference writes; it is false by default.
     */
    public boolean showPrimeToast = false;

    public final Activity activity;

    /**
     * Set to null by endConnection. startConnection and the task classes read it without a null
     * check.
     */
    public com.android.billingclient.api.a_2 billingClient;


    public final BillingListener listener;

    /**
     * SKU details cached for purchase launches. PurchaseLaunchTask searches both lists, and
     * PurchaseCallback.b replaces subsSkuDetails.
     */
    public final ArrayList inAppSkuDetails;

    public final ArrayList subsSkuDetails;

    /**
     * Owned purchases by type. PurchaseCacheListener replaces them wholesale and
     * PurchaseLaunchTask scans them, and both synchronize on the list object itself.
     */
    public final ArrayList inAppPurchases;

    public final ArrayList subsPurchases;

    public boolean isReady;

    /**
     * Every signature-valid purchase seen by processPurchases is appended here. The list is never
     * cleared in this class, so it grows across calls and the same purchase can appear more than
     * once.
     */
    public final ArrayList pendingPurchases = new ArrayList<q>();

    /**
     * The four lists are set before the null check, but the check runs before the client is built,
     * so a null activity throws without creating a client or connecting.
     */
    public BillingManager(Activity activity, BillingListener billingStateListener) {
        inAppSkuDetails = new ArrayList<>();
        subsSkuDetails = new ArrayList<>();
        inAppPurchases = new ArrayList<>();
        this.subsPurchases = new ArrayList<>();
        this.activity = activity;
        this.listener = billingStateListener;
        ClientConfig builder = new ClientConfig(1);
        if (activity == null) {
            throw new IllegalArgumentException("Please provide a valid Context.");
        }
        this.billingClient = new com.android.billingclient.api.a_2(builder, activity, this);
        // Connecting starts at once. The runnable is stored on the state listener that
        // startConnection builds.
        startConnection(new com.bumptech.glide.m_2(this, 6));
    }


    /**
     * Only a zero response code with a non-null client does anything; otherwise the result is
     * dropped and the listener is not called.
     */
    public static void handlePurchaseResult(final BillingManager manager,
                                             final com.android.billingclient.api.i_2 billingResult, final List<q> purchases) {
        if (manager.billingClient==null||billingResult.a!= 0) {
            int result = billingResult.a;
        } else {
            manager.processPurchases(billingResult, purchases);
            // The toast and the preference flags need showPrimeToast and a non-null activity.
            // Purchases go through the same signature check as in processPurchases.
            if (manager.showPrimeToast && manager.activity != null) {
                Toast toast = null;
                for (int i = 0; i < purchases.size(); i++) {
                    q gpPurchase = purchases.get(i);
                    if (!hasValidSignature(gpPurchase)) {
                        continue;
                    }
                    // purchaseState defaults to 1 and acknowledged to true when missing, so a JSON
                    // object with neither field qualifies. A state of exactly 4 is skipped.
                    if (gpPurchase.c.optInt("purchaseState",
                            1) != 4) {
                        if (gpPurchase.c
                                .optBoolean("acknowledged", true)) {
                            // The first SKU id ends the scan. The second only records its flag and
                            // keeps looping, so a later purchase with the first id still sets
                            // is_purchased and replaces the toast.
                            if (gpPurchase.a().contains("oreo_p_prime_key")) {
                                LauncherPrefs.putBoolean(manager.activity, "is_purchased", true);
                                toast = Toast.makeText(manager.activity,
                                        R.string.prime_user, Toast.LENGTH_LONG);
                                break;
                            } else if (gpPurchase.a().contains("p_launcher_subs_per_year")) {
                                LauncherPrefs.putBoolean(manager.activity, "is_sub_user", true);
                                toast = Toast.makeText(manager.activity,
                                        R.string.prime_user, Toast.LENGTH_LONG);
                            }
                        }
                    }
                }
                // With no qualifying purchase the no-prime toast is shown, and that also happens
                // for an empty list.
                if (toast == null) {
                    toast = Toast.makeText(manager.activity,
                            R.string.prime_user_no_prime, Toast.LENGTH_LONG);
                }
                toast.show();

            }
        }
    }

    /**
     * Returns false instead of throwing when verification raises IOException, so one bad purchase
     * is skipped rather than aborting the loop.
     */
    private static boolean hasValidSignature(q purchase) {
        try {
            return CornerColorStore.verifyPurchase(purchase.a, purchase.b);
        } catch (IOException e) {
            Log.e("BillingManager",
                    "Got an exception trying to validate a purchase: " + e);
            return false;
        }
    }

    /**
     * Does nothing unless the client exists and b() is true. In that case it leaves billingClient
     * null and the client's state at 3, which startConnection treats as closed.
     */
    public final void endConnection() {
        if (billingClient != null && billingClient.b()) {
            com.android.billingclient.api.a_2 client = billingClient;
            client.l(i0_2.c(12));
            // Unregister receivers, unbind the billing service and stop the executor
            try {
                // Each teardown step checks its own field, so a partly set-up client is still torn
                // down as far as it goes. Any exception is logged rather than thrown.
                if (client.d != null) {
                    p0_2 broadcastManager = client.d;
                    o0_2 receiver = (o0_2) broadcastManager.e;
                    Context context = (Context) broadcastManager.b;
                    receiver.b(context);
                    ((o0_2) broadcastManager.f).b(context);
                }
                if (client.h != null) {
                    h0_2 serviceConnection = client.h;
                    Object lock = serviceConnection.a;
                    synchronized (lock) {
                        serviceConnection.c = null;
                        serviceConnection.b = true;
                    }
                }
                if (client.h != null && client.g != null) {
                    zzb.zzj("BillingClient", "Unbinding from service.");
                    client.e.unbindService(client.h);
                    client.h = null;
                }
                client.g = null;
                ExecutorService service = client.B;
                if (service != null) {
                    service.shutdownNow();
                    client.B = null;
                }
            } catch (Exception e) {
                zzb.zzl("BillingClient", "There was an exception while ending connection!", e);
            } finally {
                // Runs even when teardown throws, so the client is marked closed on every path
                // through this block.
                client.a = 3;
            }
            billingClient = null;
        }
    }

    /**
     * On a nonzero response it returns without calling the listener. On a null list the listener
     * gets the current pendingPurchases unchanged.
     */
    public final void processPurchases(com.android.billingclient.api.i_2 billingResult, List<q> purchases) {
        int BILLINGRESPONSE = billingResult.a;
        if (BILLINGRESPONSE != 0) {
            return;
        }
        if (purchases == null) {
            listener.onPurchasesUpdated(pendingPurchases);
            return;
        }
        boolean validPurchase;
        Iterator<q> purchaseIterator = purchases.iterator();
        while (purchaseIterator.hasNext()) {
            final q purchase = purchaseIterator.next();
            String purchaseData = purchase.a;
            String purchaseDataSignature = purchase.b;

            try {
                // An invalid signature or a verification IOException skips the purchase entirely,
                // so it never reaches pendingPurchases.
                validPurchase = CornerColorStore.verifyPurchase(purchaseData, purchaseDataSignature);
            } catch (IOException e) {
                Log.e("BillingManager",
                        "Got an exception trying to validate a purchase: " + e);
                validPurchase = false;
            }

            if (!validPurchase) {
                purchase.toString();
                continue;
            }

            JSONObject jo = purchase.c;
            // Example: {"purchaseState":4} maps to 2 and sends no token request. {} maps to 1, and
            // because acknowledged defaults to true it is only added to the list.
            int purchaseState = (jo.optInt("purchaseState", 1)
                    != 4) ? 1 : 2;
            boolean acknowledged = jo.optBoolean("acknowledged", true);

            // Only purchases whose state is not 4 and whose acknowledged flag is explicitly false
            // get a token request.
            if (purchaseState == 1 && acknowledged == false) {

                // The token is read from "token", with "purchaseToken" as the fallback.
                String purchaseToken = jo.optString("token",
                        jo.optString("purchaseToken"));

                if (purchaseToken == null) {
                    throw new IllegalArgumentException("Purchase token must be set");
                }

                SkuDetailsRequest params = new SkuDetailsRequest();
                params.purchaseToken = purchaseToken;

                // With no client the request is skipped, but the purchase is still added below.
                if (billingClient != null) {

                    final ConsumeCallback mListener = new ConsumeCallback();
                    zzga errorLog;
                    // The first failing check stops the request and logs its own code: 2 when b()
                    // is false, 26 for an empty token, 27 when n is false, and 25 when j returns
                    // null.
                    if (!billingClient.b()) {
                        errorLog = i0_2.a(
                                2, 3, k0_2.l);
                        billingClient.k(errorLog);
                    } else if (TextUtils.isEmpty((String) params.purchaseToken)) {
                        zzb.zzk("BillingClient", "Please provide a valid purchase token.");
                        errorLog = i0_2.a(
                                26, 3, k0_2.i);
                        billingClient.k(errorLog);
                    } else if (!billingClient.n) {
                        errorLog = i0_2.a(
                                27, 3, k0_2.b);
                        billingClient.k(errorLog);
                    } else {
                        if (billingClient.j(
                                new e0(billingClient,
                                        params,
                                        mListener,
                                        1),
                                30000L,
                                new s0_2(
                                        0,
                                        billingClient,
                                        mListener),
                                billingClient.g()) == null) {
                            errorLog = i0_2.a(
                                    25, 3,  billingClient.i());
                            billingClient.k(errorLog);
                        }
                    }
                }
            }

            purchase.toString();
            // Reached for every signature-valid purchase, whether or not a request was sent or
            // succeeded.
            pendingPurchases.add(purchase);
        }

        // The listener receives the accumulated list, not just the purchases from this call.
        listener.onPurchasesUpdated(pendingPurchases);
    }

    /**
     * onReady is stored on the state listener. Every path except a successful bind calls the
     * listener's d with a result before returning.
     */
    public final void startConnection(Runnable onReady) {
        com.android.billingclient.api.a_2 portBillingClient = billingClient;

        com.android.billingclient.api.c_2 startConnectionStateListener =  new com.android.billingclient.api.c_2();
        startConnectionStateListener.b = this ;

        startConnectionStateListener.a_5 = onReady;

        com.android.billingclient.api.i_2 iRet;

        zzga errorLog;
        // There are three early outcomes: already connected, state 1 (connecting, logged as code
        // 37) and state 3 (closed, code 38). None of them changes the state field.
        if (portBillingClient.b()) {
            zzb.zzj("BillingClient", "Service connection is valid. No need to re-initialize.");
            portBillingClient.l(i0_2.c(6));

            iRet = k0_2.k;

        } else if (portBillingClient.a
                == 1) {
            zzb.zzk("BillingClient", "Client is already in the process of connecting to billing service.");
            iRet = k0_2.d;
            errorLog = i0_2.a(
                    37,
                            6,
                            iRet
            );
            portBillingClient.k(errorLog);
        } else if (portBillingClient.a
                == 3) {
            zzb.zzk("BillingClient", "Client was already closed and can't be reused. Please create another instance.");
            iRet = k0_2.l;

            errorLog = i0_2.a(
                    38,
                    6,
                    iRet
            );
            portBillingClient.k(errorLog);
        } else {
            // Marks the client as connecting, so a second call made during binding takes the state
            // 1 branch.
            portBillingClient.a
                    = 1;
            // Error code logged when the billing service can't be bound
            int errorCode = 1;

            {
                zzb.zzj("BillingClient", "Starting in-app billing setup.");
                portBillingClient.h = new h0_2(portBillingClient, startConnectionStateListener
                );
                // Binds only to the first matching service, and only when it belongs to
                // com.android.vending and has a class name.
                Intent intent = new Intent("com.android.vending.billing.InAppBillingService.BIND");

                intent.setPackage("com.android.vending");

                final List<ResolveInfo> intentServices =
                        portBillingClient.e.getPackageManager().queryIntentServices(intent, 0);
                if (intentServices != null&&!intentServices.isEmpty()) {
                    ServiceInfo serviceInfo=
                            intentServices.get(0).serviceInfo;

                    if (serviceInfo != null) {
                        String packageName = serviceInfo.packageName;

                        String className = serviceInfo.name;

                        if ("com.android.vending".equals(packageName)&&className != null) {
                            ComponentName component = new ComponentName(packageName, className);
                        
                            Intent intent3 = new Intent(intent);
                            intent3.setComponent(component);
                            intent3.putExtra("playBillingLibraryVersion", portBillingClient.b);

                            if (portBillingClient.e.bindService(intent3,
                                    portBillingClient.h, 1)) {
                                zzb.zzj("BillingClient", "Service was bonded successfully.");

                                // Returns without calling d. The h0_2 connection was constructed
                                // with the state listener.
                                return;
                            } else {
                                zzb.zzk("BillingClient", "Connection to Billing service is blocked.");
                                errorCode = 39;
                            }
                        } else {
                            zzb.zzk("BillingClient", "The device doesn't have valid Play Store.");

                            errorCode = 40;
                        }
                    }
                } else {
                    // Codes: 41 when no service matches, 40 for the wrong package or a null class
                    // name, 39 when the bind is refused. A null serviceInfo keeps code 1.
                    errorCode = 41;
                }

                // Resetting the state to 0 lets a later call try again, which state 3 does not
                // allow. Example: an empty service list gives code 41, state 0, and d called with
                // k0_2.c.
                portBillingClient.a
                        = 0;
                zzb.zzj("BillingClient", "Billing service unavailable on device.");

                iRet = k0_2.c;

                errorLog = i0_2.a(
                        errorCode,
                        6,
                        iRet
                );
                portBillingClient.k(errorLog);

            }
        }
        startConnectionStateListener.d(iRet);

    }

}
