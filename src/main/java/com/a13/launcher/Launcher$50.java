package com.a13.launcher;

import android.animation.Animator;

import com.liblauncher.blur.util.LauncherRootBlurView;

final class Launcher$50 implements Animator.AnimatorListener {
    final Launcher launcher;
    final LauncherRootBlurView view;

    @Override
    public final void onAnimationCancel(Animator animator) {
    }

    @Override
    public final void onAnimationRepeat(Animator animator) {
    }

    @Override
    public final void onAnimationStart(Animator animator) {
    }

    public Launcher$50(Launcher launcher, LauncherRootBlurView launcherRootBlurView) {
        this.launcher = launcher;
        this.view = launcherRootBlurView;
    }

    @Override
    public final void onAnimationEnd(Animator animator) {
        this.view.setBackgroundDrawable(null);
        this.view.cachedBlur = null;
        this.launcher.mDragLayer.removeView(this.view);
    }
}
