package com.galbeto.sdk.ui.adapter;

import android.support.v4.app.FragmentActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.galbeto.sdk.LayoutIds;

import java.util.ArrayList;

import tn.phoenix.api.models.data.Property;

/**
 * The reasons a user can be reported for, one checkable row each (the row's TextView, or its
 * android.R.id.text1, shows the reason). A tap on a row goes to the item action listener with the
 * row's position.
 */
public class ReportReasonsAdapter extends BaseAdapter {

    private final LayoutInflater inflater;
    private final ArrayList<Property> reasons;
    ItemActionListener itemActionListener;

    public ReportReasonsAdapter(FragmentActivity activity, ArrayList<Property> reasons) {
        this.inflater = LayoutInflater.from(activity);
        this.reasons = reasons;
    }

    public void setItemActionListener(ItemActionListener itemActionListener) {
        this.itemActionListener = itemActionListener;
    }

    @Override
    public int getCount() {
        return reasons == null ? 0 : reasons.size();
    }

    @Override
    public Property getItem(int position) {
        return reasons.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view = convertView != null ? convertView
                : inflater.inflate(LayoutIds.list_item_report_reason, parent, false);
        TextView text = view instanceof TextView ? (TextView) view
                : (TextView) view.findViewById(android.R.id.text1);
        if (text != null) {
            text.setText(getItem(position).getTitle());
        }
        view.setOnClickListener(new ItemClickListener(this, position));
        return view;
    }
}
