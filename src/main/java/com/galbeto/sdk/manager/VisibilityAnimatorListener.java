/*
 * Keeps a view's visibility in step with a show or hide animation. The view becomes visible when
 * the animation starts, and when it ends it turns INVISIBLE only if the animation was a hide.
 */
package com.galbeto.sdk.manager;

import android.animation.Animator;
import android.view.View;

class VisibilityAnimatorListener extends com.galbeto.sdk.listener.AnimatorListenerBase {
	final AnimationManager manager;
	final View view;
	final boolean visible;

	VisibilityAnimatorListener(AnimationManager m, View v, boolean vis) {
		super();
		manager = m;
		view = v;
		visible = vis;
	}

	@Override
	public void onAnimationStart(Animator animation) {
		view.setVisibility(View.VISIBLE);
	}

	@Override
	public void onAnimationEnd(Animator animation) {
		if (!visible) {
			view.setVisibility(View.INVISIBLE);
		}
	}

}
