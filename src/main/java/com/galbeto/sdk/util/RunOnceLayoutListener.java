/*
 * Layout listener that runs its action on the first global layout callback and detaches itself
 * from the view through ViewUtils; with a null view it does nothing.
 */
package com.galbeto.sdk.util;

import android.view.View;
import android.view.ViewTreeObserver;

final class RunOnceLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {

	final View v;

	final Runnable action;

	RunOnceLayoutListener(View v, Runnable action) {
		this.v = v;
		this.action = action;
	}

	@Override
	public void onGlobalLayout() {
		if (v != null) {
			// Unregister first so the action runs only once
			ViewUtils.removeOnGlobalLayoutListener(v, this);
			action.run();
		}
	}
}
