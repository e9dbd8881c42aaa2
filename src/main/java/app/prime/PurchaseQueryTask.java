/*
 * Queries purchases for a list of SKUs, always with type subs. The result goes through
 * PurchaseCacheListener, which calls this task's listener and then refreshes the manager's
 * subscription purchase cache.
 */
package app.prime;

import app.image.SkuListParams;

import com.android.billingclient.api.x_2;

import java.util.ArrayList;
import java.util.List;

public final class PurchaseQueryTask implements Runnable {
    public final List skus;
    public final x_2 listener;
    public final String skuType;
    public final BillingManager manager;

    public PurchaseQueryTask(BillingManager manager, ArrayList skus, x_2 listener) {
        this.manager = manager;
        this.skus = skus;
        this.skuType = "subs";
        this.listener = listener;
    }
    @Override
    public final void run() {
        // The SKU list is copied into a new list before it is handed to the client.
        ArrayList subSkuList = new ArrayList<>(skus);
        com.android.billingclient.api.a_2 portBillingClient = manager.billingClient;
        String skuType = this.skuType;
        if (skuType == null) {
            throw new IllegalArgumentException("SKU type must be set");
        }
        SkuListParams bParams = new SkuListParams();
        bParams.skuType = skuType;
        bParams.skuList = subSkuList;
        portBillingClient.f(bParams, new PurchaseCacheListener(this));
    }
}
