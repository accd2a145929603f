/*
 * Async callback that hides its button with GONE once a result arrives. The result is not
 * inspected, so any outcome removes the button.
 */
package com.galbeto.sdk.ui.widget;

import android.view.View;

import com.galbeto.sdk.async.AsyncResult;
import com.galbeto.sdk.async.ResultCallback;

class SendFlirtBombVisibilityListener implements ResultCallback {
	final SendFlirtBombButton button;

	SendFlirtBombVisibilityListener(SendFlirtBombButton button) {
		this.button = button;
	}

	@Override
	public void onResult(AsyncResult result) {
		button.setVisibility(View.GONE);
	}
}
