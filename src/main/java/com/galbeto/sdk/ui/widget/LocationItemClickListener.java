/*
 * Puts the tapped suggestion from the section's adapter into the location field and hides the
 * keyboard.
 */
package com.galbeto.sdk.ui.widget;

import android.view.View;
import android.widget.AdapterView;

class LocationItemClickListener implements AdapterView.OnItemClickListener {
	final SearchParamsLocationSection section;

	LocationItemClickListener(SearchParamsLocationSection section) {
		this.section = section;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// The field is emptied before the chosen item is set, so the replacement reaches any text
		// watcher as two separate text changes.
		section.locationInput.setText("");
		String resultLocation = section.locationAdapter.getItem(position);
		section.locationInput.setText(resultLocation);
		section.hideKeyboard();
	}
}
