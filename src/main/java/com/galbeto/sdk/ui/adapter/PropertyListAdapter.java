/*
 * List adapter showing label/value rows with an optional icon for a list of PropertyItem, using a
 * layout that subclasses can swap through getLayoutResId. Each row is inflated afresh, filled from
 * its item, and the last row hides its divider.
 */
package com.galbeto.sdk.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.galbeto.sdk.LayoutIds;
import com.galbeto.sdk.ViewIds;
import com.galbeto.sdk.model.PropertyItem;

import java.util.List;

public class PropertyListAdapter extends BaseAdapter {
    private List<PropertyItem> items;
    private LayoutInflater inflater;

    public Object getItem(int position) {
        return getPropertyItem(position);
    }

    public PropertyListAdapter(Context context, List<PropertyItem> items) {
        super();
        this.items = items;
        inflater = LayoutInflater.from(context);
    }

    public int getCount() {
        return items.size();
    }

    public PropertyItem getPropertyItem(int position) {
        return items.get(position);
    }

    public long getItemId(int position) {
        return position;
    }

    public View getView(int position, View convertView, ViewGroup parent) {
        // The recycled view is ignored; because every call inflates a fresh view, a divider hidden
        // on the last row never carries over to another row.
        convertView = inflater.inflate(getLayoutResId(), null);
        ImageView image = (ImageView) convertView.findViewById(ViewIds.profile_item_image);
        TextView title = (TextView) convertView.findViewById(ViewIds.profile_item_title);
        TextView value = (TextView) convertView.findViewById(ViewIds.profile_item_value);
        final PropertyItem item = getPropertyItem(position);
        // A layout without the image view is allowed, but the title and value views must exist.
        if (image != null) {
            image.setImageResource(item.imageId);
        }
        title.setText(item.label);
        value.setText(item.value);

        // With 3 items, only position 2 hides its divider.
        if (position + 1 == getCount()) {
            final View divier = convertView.findViewById(ViewIds.profile_item_divider);
            if (divier != null) divier.setVisibility(View.GONE);
        }

        return convertView;
    }

    protected int getLayoutResId() {
        return LayoutIds.item_list_profile_property;
    }
}
