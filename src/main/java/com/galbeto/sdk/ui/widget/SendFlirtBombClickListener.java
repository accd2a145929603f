/*
 * Click handler that asks its button to send a flirt bomb, whichever view was clicked.
 */
package com.galbeto.sdk.ui.widget;

import android.view.View;

class SendFlirtBombClickListener implements View.OnClickListener {
	final SendFlirtBombButton button;

	SendFlirtBombClickListener(SendFlirtBombButton button) {
		this.button = button;
	}

	@Override
	public void onClick(View v) {
		button.sendFlirtBomb();
	}
}
