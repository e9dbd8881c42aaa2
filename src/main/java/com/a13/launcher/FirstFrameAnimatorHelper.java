package com.a13.launcher;

import android.animation.ValueAnimator;
import android.view.View;

/** Redraws the target on each frame of the animator and detaches itself when the animation is done. */
public class FirstFrameAnimatorHelper implements ValueAnimator.AnimatorUpdateListener {
    private final View mTarget;

    public FirstFrameAnimatorHelper(ValueAnimator animator, View target) {
        mTarget = target;
        animator.addUpdateListener(this);
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        mTarget.invalidate();
        if (animation.getAnimatedFraction() >= 1f) {
            // Not from inside the animator's own update loop.
            mTarget.post(new WidgetsBindOrDetachTask(this, animation, 1));
        }
    }
}
