package app.prime;

import java.util.List;

/**
 * BillingManager passes its whole pendingPurchases list, which keeps growing across calls.
 */
public interface BillingListener {
    void onBillingClientSetupFinished();
    /**
     * Callback that notifies when a new list of purchases has been added.
     */
    void onPurchasesUpdated(List purchases);
}
