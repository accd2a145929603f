/*
 * String array wheel adapter that draws items in sans-serif at size 16 and gives the item at the
 * selected index the selected-text color, storing the current index for configureTextView as the
 * numeric version does.
 */
package com.galbeto.sdk.ui.adapter;

import android.content.Context;
import android.graphics.Typeface;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.galbeto.sdk.ResourceIds;

public class SelectableTextWheelAdapter extends kankan.wheel.widget.adapters.ArrayWheelAdapter<String> {

    protected int position;
    protected int selectedIndex;

    public SelectableTextWheelAdapter(Context context, String[] items, int selectedIndex) {
        super(context, items);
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
        // The index is stored before delegating because configureTextView reads it from the field
        // rather than receiving it.
        this.position = position;
        return super.getItem(position, convertView, parent);
    }
}
