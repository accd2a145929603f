/*
 * Profile item widget that keeps EditableProfileItem's behaviour and only overrides
 * getItemLayoutId to return item_list_profile_property_hh; both constructors pass straight to the
 * base class, so it can be built from code or from XML.
 */
package com.galbeto.sdk.ui.brick.hhlikeprofile;

import android.content.Context;
import android.util.AttributeSet;

import com.galbeto.sdk.LayoutIds;
import com.galbeto.sdk.ui.widget.EditableProfileItem;

public class EditableProfileItemHH extends EditableProfileItem {

    public EditableProfileItemHH(Context context) {
        super(context);
    }

    public EditableProfileItemHH(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected int getItemLayoutId() {
        return LayoutIds.item_list_profile_property_hh;
    }
}
