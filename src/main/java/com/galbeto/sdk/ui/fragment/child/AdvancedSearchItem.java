package com.galbeto.sdk.ui.fragment.child;

import com.galbeto.sdk.model.ProfileProperty.PropertyType;

/**
 * One row of the advanced search list: a group title, or a property value that can be selected.
 * Title rows have an empty id and no property type.
 */
class AdvancedSearchItem {

    final SearchParamsAdvancedFragment fragment;
    final ItemType type;
    final String title;
    final String id;
    final PropertyType propertyType;
    boolean selected;

    AdvancedSearchItem(SearchParamsAdvancedFragment fragment, ItemType type, String title, String id,
            PropertyType propertyType, boolean selected) {
        this.fragment = fragment;
        this.type = type;
        this.title = title;
        this.id = id;
        this.propertyType = propertyType;
        this.selected = selected;
    }
}
