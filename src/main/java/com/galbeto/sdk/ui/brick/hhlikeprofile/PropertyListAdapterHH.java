/*
 * Property list adapter that keeps all of its parent's behaviour and only supplies the hh profile
 * property layout for each row.
 */
package com.galbeto.sdk.ui.brick.hhlikeprofile;

import android.content.Context;

import com.galbeto.sdk.LayoutIds;
import com.galbeto.sdk.model.PropertyItem;
import com.galbeto.sdk.ui.adapter.PropertyListAdapter;

import java.util.List;

public class PropertyListAdapterHH extends PropertyListAdapter {

    public PropertyListAdapterHH(Context context, List<PropertyItem> properties) {
        super(context, properties);
    }

    @Override
    protected int getLayoutResId() {
        return LayoutIds.item_list_profile_property_hh;
    }
}
