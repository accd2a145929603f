/*
 * Watches the location field. Each edit may start a search, and each non-empty result is stored as
 * the search location.
 */
package com.galbeto.sdk.ui.widget;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;

class LocationTextWatcher2 implements TextWatcher
{
	final LocationAutocompleteEditText text;

	LocationTextWatcher2(final LocationAutocompleteEditText text)
	{
		this.text = text;
	}

	@Override
	public void onTextChanged(final CharSequence s, final int start, final int before, final int count)
	{
		// shouldSearch decides from the size of the change (before and count) whether to run a
		// query.
		if (text.shouldSearch(s, before, count))
		{
			text.searchLocation(s.toString());
		}
	}

	@Override
	public void beforeTextChanged(final CharSequence s, final int start, final int count, final int after)
	{
	}

	@Override
	public void afterTextChanged(final Editable city)
	{
		// Empty text is skipped. Clearing the field, as LocationItemClickListener2 does, therefore
		// neither overwrites the stored location nor notifies the picker.
		if (text.searchData != null && !TextUtils.isEmpty(city))
		{
			text.searchData.setLocation(city.toString());
			if (text.locationPicker != null)
			{
				text.locationPicker.onCompleted();
			}
		}
	}
}
