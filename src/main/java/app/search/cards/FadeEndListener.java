/*
 * When a fade ends, hides the view with GONE and zero alpha if it was fading out, or restores full
 * alpha if it was fading in.
 */
package app.search.cards;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

public final class FadeEndListener extends AnimatorListenerAdapter {
	public final boolean visible;
	public final View view;

	public FadeEndListener(View view, boolean visible) {
		super();
		this.visible = visible;
		this.view = view;
	}

	@Override
	public final void onAnimationEnd(Animator animator) {
        float alpha = 1.0f;
		if (!this.visible) {
			this.view.setVisibility(View.GONE);
            alpha = 0.0f;
		}
		this.view.setAlpha(alpha);
	}
}
