/*
 * Only onAnimationEnd does any work: it drops the background and the cachedBlur reference so the
 * bitmap can be collected, then removes the view from the drag layer. A cancelled animation is
 * cleaned up the same way, because Animator still calls onAnimationEnd after onAnimationCancel.
 */
package com.a13.launcher;

import android.animation.Animator;

import com.liblauncher.blur.util.LauncherRootBlurView;

/** Takes the blur overlay out of the drag layer when its fade-out ends. */
final class BlurFadeOutListener implements Animator.AnimatorListener {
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

    public BlurFadeOutListener(Launcher launcher, LauncherRootBlurView launcherRootBlurView) {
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
