/*
 * Serves two callback roles, one per task type: b stores subscription SKU details for a
 * PurchaseRefreshTask, and a launches a purchase flow for a PurchaseLaunchTask after a purchase
 * query. Each method casts mOnComplete to its own task type, so each must only be used with the
 * matching task.
 */
package app.prime;

import android.content.Intent;
import android.text.TextUtils;

import com.android.billingclient.api.p;
import com.android.billingclient.api.w;
import com.android.billingclient.api.x_2;

import java.util.ArrayList;

public final class PurchaseCallback implements p, x_2 {
    public final Runnable mOnComplete;
    public PurchaseCallback(Runnable onComplete) {
        mOnComplete = onComplete;
    }

    @Override
    public void b(com.android.billingclient.api.i_2 result, ArrayList skuDetailsList) {
        int responseCode = result.a;
        skuDetailsList.size();
        synchronized (((PurchaseRefreshTask) mOnComplete).manager.subsSkuDetails) {
            ((PurchaseRefreshTask) mOnComplete).manager.subsSkuDetails.clear();
            ((PurchaseRefreshTask) mOnComplete).manager.subsSkuDetails.addAll(skuDetailsList);
        }
        ((PurchaseRefreshTask) mOnComplete).listener.b(result, skuDetailsList);
    }

    @Override
    public void a(com.android.billingclient.api.i_2 billingResult, ArrayList purchaseList) {

        String purchaseToken = null;
        int responseCode = billingResult.a;
        PurchaseLaunchTask thisTask = (PurchaseLaunchTask) mOnComplete;

        // Only the first entry is compared with the task's sku, and a match becomes the c list of
        // the flow parameters. Example: with two entries where only the second matches, nothing is
        // launched and the failure broadcast goes out.
        if (responseCode == 0 && purchaseList != null && purchaseList.size() > 0) {
            w purchase = (w) purchaseList.get(0);
            purchaseToken = purchase.a();
            if (TextUtils.equals(thisTask.sku, purchaseToken)) {
                com.android.billingclient.api.b bParams = new com.android.billingclient.api.b(0);
                com.android.billingclient.api.e builder = new com.android.billingclient.api.e();
                builder.a = true;
                bParams.d = builder;
                ArrayList bParamsList = new ArrayList<>();
                bParamsList.add(purchase);
                bParams.c = bParamsList;
                com.android.billingclient.api.g params = bParams.a();
                com.android.billingclient.api.i_2 iRet = thisTask.manager.billingClient.c(thisTask.manager.activity, params);
                if (iRet.a == 0) {
                    return;
                }
            }
        }
        // Reached on a nonzero code, an empty or null list, a mismatch, or a launch that returns
        // nonzero.
        Intent intent = new Intent("com.welrovan.android13.SEND_PURCHASE_FAIL_INTENT")
                .setPackage("com.welrovan.android13");
        thisTask.manager.activity.sendBroadcast(intent);
    }

}
