/*
 * Watches the location field. While the text changes it asks the section for suggestions when
 * shouldFilter agrees. After each change it stores non-empty text as the search location and
 * notifies the listener. Nothing runs until searchData is set.
 */
package com.galbeto.sdk.ui.widget;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;

class LocationTextWatcher implements TextWatcher {
	final SearchParamsLocationSection section;

	LocationTextWatcher(SearchParamsLocationSection section) {
		this.section = section;
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count,
								  int after) {
	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before,
							  int count) {
		if (section.searchData != null) {
			if (section.shouldFilter(s, before, count)) {
				section.suggestLocations(s.toString());
			}
		}
	}

	@Override
	public void afterTextChanged(Editable s) {
		// Empty text is skipped, so clearing the field leaves the last stored location in place.
		if (section.searchData != null && !TextUtils.isEmpty(s)) {
			section.searchData.setLocation(s.toString());
			if (section.changeListener != null) {
				section.changeListener.onCompleted();
			}
		}
	}
}
