/*
 * When the tutorial animation ends, posts a ManagerHolder built from the view's config on the
 * application event bus.
 */
package com.galbeto.sdk.ui.widget;

import android.animation.Animator;

import com.galbeto.sdk.listener.AnimatorListenerBase;
import com.galbeto.sdk.state.manager.ManagerHolder;

class TutorialAnimationEndListener extends AnimatorListenerBase {

	final TutorialView view;

	TutorialAnimationEndListener(final TutorialView view) {
		this.view = view;
	}

	@Override
	public void onAnimationEnd(final Animator animation) {
		view.app.getEventBus().post(new ManagerHolder(view.config));
	}
}
