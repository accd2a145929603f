/*
 * Lists selectable properties, one text row each, and shows each property's title. Each row's
 * click handling goes to an ItemCheckClickListener that is given the adapter, the row's text view,
 * the parent list and the row position.
 */
package com.galbeto.sdk.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.galbeto.sdk.LayoutIds;
import com.galbeto.sdk.ViewIds;

import java.util.List;

import tn.phoenix.api.models.data.Property;

public class ChoiceAdapter extends ArrayAdapter<Property> {

	private LayoutInflater inflater;

	public ChoiceAdapter(Context context, int textViewResourceId,
			List<Property> objects) {
		super(context, textViewResourceId, objects);

		inflater = LayoutInflater.from(context);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// A new row is inflated on every call instead of reusing convertView, so each row gets a
		// fresh view and its own listener tied to the current position.
		convertView = inflater.inflate(LayoutIds.list_item_multiple_choice, parent, false);

		TextView textView = (TextView) convertView.findViewById(ViewIds.checkedProperty);
		// The listener receives the parent and position so it can act on the right list entry when
		// the text is tapped.
		textView.setOnClickListener(new ItemCheckClickListener(
				this, textView, parent, position));

		Property property = getItem(position);
		textView.setText(property.getTitle());

		return convertView;
	}
}
