/*
 * Starts a purchase flow for one SKU. When the client's feature check returns 0 it launches from
 * cached SKU details, first requesting details for just this SKU if both caches are empty.
 * Otherwise it looks for an owned purchase of this SKU and launches with it, or queries purchases
 * and leaves the launch to PurchaseCallback. Launches that fail in this class send the
 * purchase-failure broadcast, while an empty offer token or a null skuType throws.
 */
package app.prime;

import app.common.CornerColorStore;
import app.image.PurchaseQueue;
import app.image.SkuDetailsRequest;
import app.image.SkuListParams;
import app.store.IconOverrideStore;

import android.content.Intent;
import android.text.TextUtils;

import com.android.billingclient.api.n_2;
import com.android.billingclient.api.o;
import com.android.billingclient.api.s_2;
import com.android.billingclient.api.w;

import java.util.ArrayList;

public final class PurchaseLaunchTask implements Runnable {
    public final String sku;
    public final String skuType;
    public final BillingManager manager;
    public PurchaseLaunchTask(BillingManager manager, String sku, String skuType) {
        this.manager = manager;
        this.sku = sku;
        this.skuType = skuType;
    }

    @Override
    public final void run() {
        com.android.billingclient.api.g flowParams = null;
        com.android.billingclient.api.i_2 responseResult = null;
        com.android.billingclient.api.b aParams = new com.android.billingclient.api.b(0);
        com.android.billingclient.api.e builder = new com.android.billingclient.api.e();
        // The builder's a flag is set to true before the parameters are filled on either route.
        builder.a = true;
        aParams.d = builder;
        // A zero result picks the SKU-details route below; any other result uses the
        // owned-purchase route.
        boolean isSubscriptionSupported = (manager.billingClient.a("fff").a
                == 0);
        if (isSubscriptionSupported) {
            // When both caches are empty, it requests details for this SKU alone and returns,
            // handing this task and aParams to PurchaseQueue. A skuType other than inapp,
            // including null, is requested as subs.
            if (manager.inAppSkuDetails.isEmpty() && manager.subsSkuDetails.isEmpty()) {
                ArrayList products = new ArrayList<>();
                s_2 product = new s_2(0);
                product.c = TextUtils.equals("inapp", skuType) ? "inapp" : "subs";
                product.b = sku;
                products.add(product.a());

                SkuDetailsRequest skuDetailsParams = new SkuDetailsRequest();
                skuDetailsParams.setProducts(products);
                manager.billingClient.d(new IconOverrideStore(skuDetailsParams),
                        new PurchaseQueue(this, aParams));
                return;
            }

            // Only the cache matching skuType is searched. An inapp SKU with an empty in-app cache
            // but a filled subs cache therefore finds nothing and ends in the failure broadcast.
            if (TextUtils.equals(skuType, "inapp")) {
                for (int i=0; i<manager.inAppSkuDetails.size(); i++) {
                    o internalItem = (o) manager
                            .inAppSkuDetails
                            .get(i);
                    String sku = internalItem.c;
                    if (TextUtils.equals(this.sku, sku)) {

                        ArrayList productParamsList = new ArrayList<>();
                        com.android.billingclient.api.c_2 productParams = new com.android.billingclient.api.c_2();
                        productParams.e(internalItem);
                        internalItem.toString();
                        productParamsList.add(productParams.a());

                        aParams.b = new ArrayList<>(productParamsList);
                        flowParams = aParams.a();
                        break;
                    }
                }
            } else {
               for (int i=0;i<manager.subsSkuDetails.size(); i++) {
                   o internalItem = (o) manager
                           .subsSkuDetails.get(i);
                   String sku = internalItem.c;
                   if (TextUtils.equals(this.sku, sku)) {

                       ArrayList productParamsList = new ArrayList<>();
                       com.android.billingclient.api.c_2 productParams = new com.android.billingclient.api.c_2();
                       productParams.e(internalItem);
                       // Subscriptions use the first offer's token, and an empty token throws
                       // instead of launching.
                       if (CornerColorStore.isNotEmpty(internalItem.h)) {
                           String offerToken = ((n_2) internalItem.h.get(0)).a;
                           if (TextUtils.isEmpty(offerToken)) {
                               throw new IllegalArgumentException("offerToken can not be empty");
                           }
                           productParams.b = offerToken;
                       }
                       internalItem.toString();
                       productParamsList.add(productParams.a());

                       aParams.b = new ArrayList<>(productParamsList);
                       flowParams = aParams.a();
                       break;
                   }
               }
            }
            // No matching SKU leaves flowParams null, so nothing is launched and the failure
            // broadcast is sent.
            if (flowParams != null) {
                responseResult = manager.billingClient.c(manager.activity, flowParams);
            }
            if (responseResult != null) {
                int responseCode = responseResult.a;
                if (responseCode==0) {
                    return;
                }
            }

            Intent intent = new Intent("com.welrovan.android13.SEND_PURCHASE_FAIL_INTENT")
                    .setPackage("com.welrovan.android13");
            manager.activity.sendBroadcast(intent);
            return;
        }
        boolean purchased = false;
        // Subscription purchases are searched first. The in-app list is searched only when the
        // subscription list is empty, not when it merely lacks this SKU.
        if (manager.subsPurchases.size() > 0) {
            synchronized (manager.subsPurchases) {
                for (int i=0; i<manager.subsPurchases.size(); i++) {
                    String sku = ((w) manager
                            .subsPurchases.get(i)).a();
                    if (TextUtils.equals(this.sku, sku)) {
                        w purchase = (w) manager
                                .subsPurchases.get(i);
                        ArrayList productParamsList = new ArrayList<>();
                        productParamsList.add(purchase);
                        aParams.c = productParamsList;
                        purchased = true;
                        break;
                    }
                }
            }
        } else if (manager.inAppPurchases.size() > 0) {
            synchronized (manager.inAppPurchases) {
                for (int i=0; i<manager.inAppPurchases.size(); i++) {
                    String sku = ((w) manager.inAppPurchases.get(i)).a();
                    if (TextUtils.equals(this.sku, sku)) {
                        w purchase = (w) manager
                                .inAppPurchases.get(i);
                        ArrayList productParamsList = new ArrayList<>();
                        productParamsList.add(purchase);
                        aParams.c = productParamsList;
                        purchased = true;
                        break;
                    }
                }
            }
        }
        // With no owned match, it queries purchases of skuType for this single SKU, and
        // PurchaseCallback.a launches only if the first result matches.
        if (!purchased) {
            ArrayList skus = new ArrayList<>();
            skus.add(sku);
            ArrayList skuList = new ArrayList<>(skus);
            String skuType = this.skuType;
            com.android.billingclient.api.a_2 billingClient = manager.billingClient;

            if (skuType == null) {
                throw new IllegalArgumentException("SKU type must be set");
            }
            SkuListParams bParams = new SkuListParams();
            bParams.skuType = skuType;
            bParams.skuList = skuList;
            billingClient.f(bParams, new PurchaseCallback(this));
            return;
        }
        // A matching owned purchase is passed as the c list and the flow is launched at once; only
        // a nonzero result sends the broadcast.
        flowParams = aParams.a();
        responseResult = manager.billingClient.c(manager.activity, flowParams);
        int responseCode = responseResult.a;
        if (responseCode != 0) {
            Intent intent = new Intent("com.welrovan.android13.SEND_PURCHASE_FAIL_INTENT")
                    .setPackage("com.welrovan.android13");
            manager.activity.sendBroadcast(intent);
        }
    }
}
