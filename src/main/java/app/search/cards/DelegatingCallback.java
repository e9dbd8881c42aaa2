/*
 * One class serves several callback interfaces. The kind value set at construction says what
 * target holds, and each method casts target back to the type it expects. updateSelectedCount
 * expects a SelectAppsActivity, b a PurchaseRefreshTask, back a SearchActivity and create a
 * Response, and toString has a special case for kind 3. The Context constructor sets kind 8 and
 * stores a new billing client object. The int-only constructor stores a ValueAnimator for kind 6
 * and a one-element int array for any other kind.
 */
package app.search.cards;

import android.animation.ValueAnimator;
import android.content.Context;
import android.text.TextUtils;

import com.example.search.SearchActivity;
import com.welrovan.select.activities.SelectAppsActivity;

import app.prime.PurchaseRefreshTask;

import apps.AppInfo;
import callback.ResultListener;
import files.ThemeDataManager;
import g1.BackListener;
import net.CreateCallback;
import net.Request;
import net.Response;

import java.util.ArrayList;

public final class DelegatingCallback implements ResultListener, CreateCallback, BackListener, com.android.billingclient.api.p {
    public final int kind;
    public final Object target;

    public DelegatingCallback(Context context) {
        kind = 8;
        com.android.billingclient.api.c_2 billingClient = new com.android.billingclient.api.c_2(context, 4);
        target = billingClient;
    }

    public DelegatingCallback(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    public DelegatingCallback(int kind) {
        this.kind = kind;
        switch (kind) {
            case 6:
                target = new ValueAnimator();
                return;
            default:
                target = new int[1];
                return;
        }
    }

    // Shows how many of the listed apps are selected next to the title
    public void updateSelectedCount() {
        // Does nothing while the shared app list has not been loaded.
        if (SelectAppsActivity.apps == null) return;
        SelectAppsActivity activity = (SelectAppsActivity) target;
        // No count is shown when the activity has no title.
        if (TextUtils.isEmpty(activity.title)) return;
        int count = 0;
        for (int i = 0; i < SelectAppsActivity.apps.size(); i++) {
            if (((AppInfo) SelectAppsActivity.apps.get(i)).selected) count++;
        }
        // For example, title "Apps" with 3 of 10 apps selected gives "Apps (3/10)".
        activity.countView.setText(activity.title + " (" + count + "/" + SelectAppsActivity.apps.size() + ")");
    }

    @Override
    public void b(com.android.billingclient.api.i_2 billingResult, ArrayList list) {
        int responseCode = billingResult.a;
        list.size();
        PurchaseRefreshTask refresh = (PurchaseRefreshTask) this.target;
        // The cached list is replaced under its own lock, so readers that also lock it never see
        // it half-filled.
        synchronized (refresh.manager.inAppSkuDetails) {
            refresh.manager.inAppSkuDetails.clear();
            refresh.manager.inAppSkuDetails.addAll(list);
        }
        // The result is passed on to the refresh task's listener only after the cache has been
        // updated.
        refresh.listener.b(billingResult, list);
    }

    // search
    @Override
    public void back(String response) {
        SearchActivity activity = (SearchActivity) target;
        // Only a non-empty response overwrites the cached TopSites.txt; the UI-thread update is
        // posted either way.
        if (response != null && !response.equals("")) {
            ThemeDataManager.writeFile(activity, response, "TopSites.txt");
        }
        activity.runOnUiThread(new com.bumptech.glide.m_2(this, 2));
    }

    @Override
    public Response create(Request request) {
        // Every request gets the same stored response object, whatever the request is.
        return (Response) target;
    }

    @Override
    public String toString() {
        switch (kind) {
            case 3: return super.toString() + "{fragment=" + (g1.g) this.target + '}';
        }
        return super.toString();
    }
}
