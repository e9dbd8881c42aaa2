/*
 * Handles the result of a purchase query started by PurchaseQueryTask. It forwards the result to
 * the task's own listener first, then copies a non-empty list into the manager's cache for the
 * task's SKU type.
 */
package app.prime;

import android.text.TextUtils;

import com.android.billingclient.api.x_2;

import java.util.ArrayList;

import app.common.CornerColorStore;

public final class PurchaseCacheListener implements x_2 {
    public final PurchaseQueryTask queryTask;

    public PurchaseCacheListener(PurchaseQueryTask queryTask) {
        this.queryTask = queryTask;
    }

    @Override
    public final void a(com.android.billingclient.api.i_2 responseCode, ArrayList purchaseList) {
        int responseCode_2 = responseCode.a;
        // The listener runs before the cache update, so it still sees the old manager lists. An
        // empty list leaves the cache unchanged, and a type other than inapp or subs updates
        // nothing.
        queryTask.listener.a(responseCode, purchaseList);

        if (CornerColorStore.isNotEmpty(purchaseList)) {
            if (TextUtils.equals(queryTask.skuType, "inapp")) {
                synchronized (queryTask.manager.inAppPurchases) {
                    queryTask.manager.inAppPurchases.clear();
                    queryTask.manager.inAppPurchases.addAll(purchaseList);
                }
            } else if (TextUtils.equals(queryTask.skuType, "subs")) {
                synchronized (queryTask.manager.subsPurchases) {
                    queryTask.manager.subsPurchases.clear();
                    queryTask.manager.subsPurchases.addAll(purchaseList);
                }
            }
        }
    }
}
