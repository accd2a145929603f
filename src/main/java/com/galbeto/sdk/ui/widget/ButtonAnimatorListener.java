/*
 * Copies each animation frame's value into the button's scale and redraws the button.
 */
package com.galbeto.sdk.ui.widget;

import android.animation.ValueAnimator;

class ButtonAnimatorListener implements ValueAnimator.AnimatorUpdateListener
{
	final ShadowButton button;

	ButtonAnimatorListener(final ShadowButton button)
	{
		this.button = button;
	}

	@Override
	public void onAnimationUpdate(final ValueAnimator animation)
	{
		// The animator must produce Float values, or this cast fails.
		button.scale = (Float) animation.getAnimatedValue();
		button.invalidate();
	}
}
