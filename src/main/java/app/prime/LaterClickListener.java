/*
 * Records a "later" event through OsUtil.onEvent, under one of two event names chosen by
 * isFirstTime; the click does nothing else.
 */
package app.prime;

import android.app.Activity;
import android.view.View;

import com.a13.launcher.util.OsUtil;

public final class LaterClickListener implements View.OnClickListener {
    public final boolean isFirstTime;
    public final Activity activity;

    public LaterClickListener(Activity activity, boolean isFirstTime) {
        this.isFirstTime = isFirstTime;
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        OsUtil.onEvent(activity,
                isFirstTime ? "new_rating_free_prime_first_time_p" : "new_rating_free_prime_other_time_p",
                "later");
    }
}
