/*
 * Any click starts the tutorial view's fade-out.
 */
package com.galbeto.sdk.ui.widget;

import android.view.View;

class TutorialClickListener implements View.OnClickListener {

	final TutorialView view;

	TutorialClickListener(final TutorialView view) {
		this.view = view;
	}

	@Override
	public void onClick(final View v) {
		view.fadeOut();
	}
}
