/*
 * Refreshes SKU details for two lists independently. In-app SKUs are requested whenever the list
 * is non-empty; subscription SKUs only when the client's subscriptions check returns 0. The
 * subscription result goes through PurchaseCallback.b, which fills the manager's subsSkuDetails
 * and then calls listener.
 */
package app.prime;

import app.image.SkuDetailsRequest;
import app.search.cards.DelegatingCallback;
import app.store.IconOverrideStore;

import com.android.billingclient.api.p;
import com.android.billingclient.api.s_2;

import java.util.ArrayList;
import java.util.List;

public final class PurchaseRefreshTask implements Runnable {
    public final List inAppSkus;
    public final List subsSkus;
    public final p listener;
    public final BillingManager manager;

    public PurchaseRefreshTask(
            BillingManager manager, ArrayList inAppSkus, p listener, ArrayList subsSkus) {
        this.manager = manager;
        this.inAppSkus = inAppSkus;
        this.listener = listener;
        this.subsSkus = subsSkus;
    }

    @Override
    public final void run() {
        // Each element is cast to String and becomes a product of type inapp. The result goes to
        // DelegatingCallback, built with this task.
        if (!inAppSkus.isEmpty()) {
            ArrayList products = new ArrayList<>();
            for (int i = 0; i < inAppSkus.size(); i++) {
                s_2 newProduct = new s_2(0);
                newProduct.c = "inapp";
                newProduct.b = (String) inAppSkus.get(i);
                products.add(newProduct.a());
            }
            SkuDetailsRequest skuDetailsParams = new SkuDetailsRequest();
            skuDetailsParams.setProducts(products);
            manager.billingClient.d(new IconOverrideStore(skuDetailsParams),
                    new DelegatingCallback(this, 4));
        }
        if (!subsSkus.isEmpty()) {
            // When this check is nonzero, the subscription SKUs are skipped and listener hears
            // nothing for them.
            final com.android.billingclient.api.i_2 billingResult =
                    manager.billingClient.a("subscriptions");
            if (billingResult.a==0) {
                ArrayList products = new ArrayList<>();
                for (int i = 0; i < subsSkus.size(); i++) {
                    s_2 newProduct = new s_2(0);
                    newProduct.c = "subs";
                    newProduct.b = (String) subsSkus.get(i);
                    products.add(newProduct.a());
                }
                SkuDetailsRequest skuDetailsParams = new SkuDetailsRequest();
                skuDetailsParams.setProducts(products);
                manager.billingClient.d(new IconOverrideStore(skuDetailsParams),
                        new PurchaseCallback(this));
            }
        }
    }
}
