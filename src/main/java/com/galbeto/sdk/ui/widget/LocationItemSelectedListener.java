/*
 * Passes the spinner position of each new selection to the section's onCountrySelected. When the
 * selection is cleared nothing happens here.
 */
package com.galbeto.sdk.ui.widget;

import android.view.View;
import android.widget.AdapterView;

class LocationItemSelectedListener implements AdapterView.OnItemSelectedListener {
	final SearchParamsLocationSection section;

	LocationItemSelectedListener(SearchParamsLocationSection section) {
		this.section = section;
	}

	@Override
	public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
		section.onCountrySelected(position);
	}

	@Override
	public void onNothingSelected(AdapterView<?> parent) {
	}
}
