/*
 * Posted work that focuses the section's location field and then shows the keyboard, so typing can
 * start at once.
 */
package com.galbeto.sdk.ui.widget;

class LocationFocusRunnable implements Runnable {
	final SearchParamsLocationSection section;

	LocationFocusRunnable(SearchParamsLocationSection section) {
		this.section = section;
	}

	@Override
	public void run() {
		section.locationInput.requestFocus();
		section.showKeyboard();
	}
}
