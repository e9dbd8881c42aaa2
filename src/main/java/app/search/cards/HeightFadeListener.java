/*
 * Animates a view's height from an integer ValueAnimator and fades it in step, with alpha equal to
 * the current height divided by maxHeight.
 */
package app.search.cards;

import android.animation.ValueAnimator;
import android.view.View;

public final class HeightFadeListener implements ValueAnimator.AnimatorUpdateListener {
	public final View view;
	public final int maxHeight;

	public HeightFadeListener(int maxHeight, View view) {
		this.view = view;
		this.maxHeight = maxHeight;
	}

	@Override
	public final void onAnimationUpdate(ValueAnimator valueAnimator) {
		int intValue = ((Integer) valueAnimator.getAnimatedValue()).intValue();
		View view = this.view;
		view.getLayoutParams().height = intValue;
		// For example, maxHeight 200 at an animated value of 50 gives alpha 0.25.
		view.setAlpha(((float) intValue) / ((float) this.maxHeight));
		view.requestLayout();
	}
}
