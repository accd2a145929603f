/*
 * Handles the keyboard action on the location field. On Go, Enter or a keyless action it hides the
 * keyboard, stores the field's text as the search location and notifies the section's change
 * listener.
 */
package com.galbeto.sdk.ui.widget;

import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

class LocationEditorActionListener implements TextView.OnEditorActionListener {
	final SearchParamsLocationSection section;

	LocationEditorActionListener(SearchParamsLocationSection section) {
		this.section = section;
	}

	@Override
	public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
		boolean handled = false;
		// A null event counts as a key-down, so soft-keyboard actions pass. Key-up events return
		// false. Any other key-down is consumed without acting, and on a null event the key code
		// is never read.
		if ((event == null || event.getAction() == KeyEvent.ACTION_DOWN)) {
			if (actionId == EditorInfo.IME_ACTION_GO || event == null || event.getKeyCode() == KeyEvent.KEYCODE_ENTER) {
				section.hideKeyboard();
				section.searchData.setLocation(section.getLocationText());
				if (section.changeListener != null) {
					section.changeListener.onCompleted();
				}
			}
			handled = true;
		}
		return handled;
	}
}
