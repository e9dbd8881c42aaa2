package com.liblauncher.launcherguide;

import android.animation.AnimatorSet;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

/**
 * The guide's pointer; its animatorSet is replayed remainingCount more times.
 */
public class GuideSetDefaultView extends View {
    public int remainingCount = 2;
    public AnimatorSet animatorSet;

    public GuideSetDefaultView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
