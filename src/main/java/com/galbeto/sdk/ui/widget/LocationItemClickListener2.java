/*
 * Puts the chosen suggestion into the location field.
 */
package com.galbeto.sdk.ui.widget;

import android.view.View;
import android.widget.AdapterView;

class LocationItemClickListener2 implements AdapterView.OnItemClickListener
{
	final LocationAutocompleteEditText text;

	LocationItemClickListener2(final LocationAutocompleteEditText text)
	{
		this.text = text;
	}

	@Override
	public void onItemClick(final AdapterView<?> parent, final View view, final int position, final long id)
	{
		// Clearing the field first means its text watchers see two changes: an empty text, then
		// the chosen item.
		text.setText("");
		final String item = text.adapter.getItem(position);
		text.setText(item);
	}
}
