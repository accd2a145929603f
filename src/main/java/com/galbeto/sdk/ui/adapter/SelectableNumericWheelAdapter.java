/*
 * Numeric wheel adapter that draws items in sans-serif at size 16 and gives the item at the
 * selected index the selected-text color.
 */
package com.galbeto.sdk.ui.adapter;

import android.content.Context;
import android.graphics.Typeface;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.galbeto.sdk.ResourceIds;

import kankan.wheel.widget.adapters.NumericWheelAdapter;

public class SelectableNumericWheelAdapter extends NumericWheelAdapter {

    protected int position;
    protected int selectedIndex;

    public SelectableNumericWheelAdapter(Context context, int minValue, int maxValue, int selectedIndex) {
        super(context, minValue, maxValue);
        this.selectedIndex = selectedIndex;
        setTextSize(16);
    }

    @Override
    protected void configureTextView(TextView view) {
        super.configureTextView(view);
        if (position == selectedIndex) {
            view.setTextColor(this.context.getResources().getColor(ResourceIds.wheel_text_selected));
        }
        view.setTypeface(Typeface.SANS_SERIF);
    }

    @Override
    public View getItem(int position, View convertView, ViewGroup parent) {
        // configureTextView receives no index, so the index of the row being built is stored first
        // for it to compare against selectedIndex.
        this.position = position;
        return super.getItem(position, convertView, parent);
    }
}
