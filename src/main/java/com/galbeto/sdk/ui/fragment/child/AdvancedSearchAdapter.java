/*
 * Backs the advanced search list from the fragment's items list, showing each entry as a title row
 * or a checkable item row. ItemType ordinals serve as two view types, so a recycled view of one
 * layout is never handed to a row of the other. Item rows keep their views in a holder stored as
 * the view tag. Checkbox changes flow back into the items through AdvancedItemCheckListener.
 */
package com.galbeto.sdk.ui.fragment.child;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.galbeto.sdk.LayoutIds;
import com.galbeto.sdk.ViewIds;
import com.rey.material.widget.CheckBox;

public class AdvancedSearchAdapter extends BaseAdapter {

    final SearchParamsAdvancedFragment fragment;

    protected AdvancedSearchAdapter(SearchParamsAdvancedFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public Object getItem(int position) {
        return getSearchItem(position);
    }

    @Override
    public int getCount() {
        return fragment.items.size();
    }

    public AdvancedSearchItem getSearchItem(int position) {
        return fragment.items.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so ids do not stay stable when the list changes.
        return position;
    }
    @Override
    public int getViewTypeCount() {
        // Must cover every ItemType, because getItemViewType returns the ordinal and it must stay
        // below this count.
        return ItemType.values().length;
    }
    @Override
    public int getItemViewType(int position) {
        return fragment.items.get(position).type.ordinal();
    }

    public ItemType getItemType(int position) {
        return fragment.items.get(position).type;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view = null;

        switch (getItemType(position)) {
            case TITLE:
                // A recycled view reaching this case is a title view, because the view types keep
                // the two layouts apart.
                view = convertView;
                if (view == null) {
                    view = inflateLayout(LayoutIds.list_item_advanced_search_title);
                }
                this.asTextView(view).setText(this.getSearchItem(position).title);
                break;
            case ITEM:
                final AdvancedSearchViewHolder viewHolder;
                view = convertView;
                if (view == null) {
                    view = inflateLayout(LayoutIds.list_item_advanced_search_item);
                    viewHolder = new AdvancedSearchViewHolder(fragment);
                    viewHolder.text = (TextView) view.findViewById(ViewIds.advanced_criterias_item_text);
                    viewHolder.checkBox = (CheckBox) view.findViewById(ViewIds.advanced_criterias_item_checkbox);
                    view.setTag(viewHolder);
                } else {
                    viewHolder = (AdvancedSearchViewHolder) view.getTag();
                }

                // The old listener is detached first so setCheckedImmediately does not fire it and
                // write this row's value into the item the recycled view showed before.
                viewHolder.checkBox.setOnCheckedChangeListener(null);
                viewHolder.checkBox.setCheckedImmediately(this.getSearchItem(position).selected);
                viewHolder.checkBox.setOnCheckedChangeListener(new AdvancedItemCheckListener(this, position));
                viewHolder.text.setText(this.getSearchItem(position).title);
                break;
            default:
                // Reached only if ItemType gains a value this switch does not handle.
                throw new RuntimeException("Unexpected item type");
        }
        return view;
    }

    protected TextView asTextView(View view) {
        return (TextView) view;
    }

    private View inflateLayout(int layoutId) {
        // Inflating with a null parent means the root layout params of the row layout are not
        // applied.
        return LayoutInflater.from(fragment.getActivity()).inflate(layoutId, null);
    }
}
