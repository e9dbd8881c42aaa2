/*
 * Handles the rate choice: it opens rating through AboutPreFragment.rate, stores the current time
 * in the static ToolUtil.lastRatingTime, then logs a go_rating event under a name chosen by
 * isFirstTime.
 */
package app.prime;

import android.app.Activity;
import android.view.View;

import com.a13.launcher.setting.fragment.AboutPreFragment;
import com.a13.launcher.util.OsUtil;

import app.util.ToolUtil;

public final class RateClickListener implements View.OnClickListener {
    public final Activity activity;
    public final boolean isFirstTime;

    public RateClickListener(Activity activity, boolean isFirstTime) {
        this.activity = activity;
        this.isFirstTime = isFirstTime;
    }

    @Override
    public final void onClick(View view) {
        AboutPreFragment.rate(activity);
        // The timestamp is written after rate returns, so an exception from rate leaves it
        // unchanged.
        ToolUtil.lastRatingTime = System.currentTimeMillis();
        OsUtil.onEvent(activity,
                isFirstTime ? "new_rating_free_prime_first_time_p" : "new_rating_free_prime_other_time_p",
                "go_rating");
    }
}
