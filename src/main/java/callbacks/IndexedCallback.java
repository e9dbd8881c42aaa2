package callbacks;

import com.android.billingclient.api.i_2;
import com.android.billingclient.api.r_2;
import com.welrovan.sidebar.UiTaskRunnable;

import java.util.List;

import app.prime.BillingManager;

/**
 * Kind 8: the "subs" purchases of a refresh (UiTaskRunnable 4) go to BillingManager, as the
 * "inapp" ones do through WrappedTarget.
 */
public class IndexedCallback implements r_2 {
    public final Object obj;
    public final int index;

    public IndexedCallback(Object obj, int index) {
        this.obj = obj;
        this.index = index;
    }

    @Override
    public void d(i_2 result, List purchases) {
        BillingManager.handlePurchaseResult((BillingManager) ((UiTaskRunnable) obj).target, result, purchases);
    }
}
