/*
 * A list row for each entry of SKUS, titled from a string-array resource, starts a purchase of
 * that product when tapped. The BillingManager is created last with this activity as its listener.
 * When its client setup finishes, it refreshes details for the in-app and subscription products
 * and queries subscription purchases; both detail callbacks only redraw the rows, and purchase
 * updates set the status text. A receiver for the purchase-fail broadcast is registered in
 * onCreate and unregistered in onDestroy, where the billing connection is also ended.
 */
package com.a13.ad.billing;

import android.content.IntentFilter;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.a13.launcher.databinding.ActivityPrimeS20ItemBinding;
import com.android.billingclient.api.i_2;
import com.android.billingclient.api.p;
import com.android.billingclient.api.x_2;
import com.google.android.material.dialog.MaterialAlertDialogBuilder;
import com.welrovan.android13.R;
import com.welrovan.sidebar.UiTaskRunnable;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import app.prime.BillingListener;
import app.prime.BillingManager;
import app.prime.LaterClickListener;
import app.prime.PrimeItemViewHolder;
import app.prime.PurchaseLaunchTask;
import app.prime.PurchaseQueryTask;
import app.prime.RateClickListener;
import app.prime.PurchaseRefreshTask;
import app.themestore.ThemeStoreReceiver;
import util.ToolUtil;

/**
 * The prime screen: one row per product (a tap buys it), a restore button, and the prime state.
 */
public class PrimeActivity extends AppCompatActivity implements BillingListener, p, x_2 {
    /**
     * Parallel to SKU_TYPES: buy passes SKUS[i] with SKU_TYPES[i] for row i, so both arrays must
     * keep the same length and order, and the row count comes from SKUS.length.
     */
    private static final String[] SKUS = {"oreo_p_prime_key", "p_launcher_subs_per_year"};
    private static final String[] SKU_TYPES = {"inapp", "subs"};

    public BillingManager billingManager;
    private ThemeStoreReceiver failReceiver;
    private ProgressBar progress;
    private TextView status;
    private RecyclerView.Adapter<PrimeItemViewHolder> adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_prime);
        progress = (ProgressBar) findViewById(R.id.prime_progress);
        status = (TextView) findViewById(R.id.prime_status);
        // Indexed by adapter position, so the resource needs at least SKUS.length entries or
        // binding a row throws.
        final String[] titles = getResources().getStringArray(R.array.prime_product_titles);
        adapter = new RecyclerView.Adapter<PrimeItemViewHolder>() {
            @Override
            public PrimeItemViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
                return new PrimeItemViewHolder(ActivityPrimeS20ItemBinding.inflate(getLayoutInflater(), parent, false));
            }

            @Override
            public void onBindViewHolder(PrimeItemViewHolder holder, int position) {
                holder.binding.root.setText(titles[position]);
                holder.binding.root.setOnClickListener(v -> buy(position));
            }

            @Override
            public int getItemCount() {
                return SKUS.length;
            }
        };
        RecyclerView list = (RecyclerView) findViewById(R.id.prime_list);
        list.setLayoutManager(new LinearLayoutManager(this));
        list.setAdapter(adapter);
        findViewById(R.id.prime_restore).setOnClickListener(v -> {
            // Raises the manager's showPrimeToast flag, then runs the same refresh kind
            // (UiTaskRunnable 4) that restores earlier purchases.
            billingManager.showPrimeToast = true;
            new UiTaskRunnable(billingManager, 4).run();
        });
        findViewById(R.id.prime_rate).setOnClickListener(v -> {
            // The rate-us-for-free-prime offer; "first time" until the user has gone to rate.
            boolean first = app.util.ToolUtil.lastRatingTime == 0;
            new MaterialAlertDialogBuilder(this, ToolUtil.getDialogTheme(this)).setMessage(R.string.prime_rate_msg)
                    .setPositiveButton(R.string.prime_rate_go, (d, w) -> new RateClickListener(this, first).onClick(v))
                    .setNegativeButton(R.string.prime_rate_later, (d, w) -> new LaterClickListener(this, first).onClick(v))
                    .show();
        });
        // RECEIVER_NOT_EXPORTED means broadcasts sent by other apps are not delivered to this
        // receiver.
        failReceiver = new ThemeStoreReceiver(this, 2);
        ContextCompat.registerReceiver(this, failReceiver,
                new IntentFilter("com.welrovan.android13.SEND_PURCHASE_FAIL_INTENT"), ContextCompat.RECEIVER_NOT_EXPORTED);
        // Created after every view exists, because its callbacks touch progress, status and the
        // adapter.
        billingManager = new BillingManager(this, this);
    }

    private void buy(int position) {
        // The spinner stays visible until dismissProgress is called.
        progress.setVisibility(View.VISIBLE);
        new PurchaseLaunchTask(billingManager, SKUS[position], SKU_TYPES[position]).run();
    }

    /** Hides the purchase progress. */
    public void dismissProgress() {
        progress.setVisibility(View.GONE);
    }

    /** Billing is ready: load the product details. */
    @Override
    public void onBillingClientSetupFinished() {
        // The in-app product list goes as the second argument and the subscription list as the
        // fourth.
        new PurchaseRefreshTask(billingManager, new ArrayList<>(Arrays.asList(SKUS[0])), this,
                new ArrayList<>(Arrays.asList(SKUS[1]))).run();
        // Only the subscription product is passed to this purchase query.
        new PurchaseQueryTask(billingManager, new ArrayList<>(Arrays.asList(SKUS[1])), this).run();
    }

    /** Verified purchases so far: any of them makes this a prime user. */
    @Override
    public void onPurchasesUpdated(List purchases) {
        status.setText(purchases.isEmpty() ? R.string.prime_user_no_prime : R.string.prime_user);
    }

    /** Product details arrived (cached by the billing manager): redraw the rows. */
    @Override
    public void b(i_2 result, ArrayList productDetails) {
        adapter.notifyDataSetChanged();
    }

    /** Subscription SKU details arrived (cached by the billing manager): redraw the rows. */
    @Override
    public void a(i_2 result, ArrayList skuDetails) {
        adapter.notifyDataSetChanged();
    }

    @Override
    protected void onDestroy() {
        // Pairs with the registration in onCreate; endConnection then releases the billing client
        // before the activity goes away.
        unregisterReceiver(failReceiver);
        billingManager.endConnection();
        super.onDestroy();
    }
}
