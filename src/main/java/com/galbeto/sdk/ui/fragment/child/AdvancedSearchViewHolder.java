/*
 * Caches the text and checkbox of one item row, stored as the row's tag, so a recycled row needs
 * no lookups.
 */
package com.galbeto.sdk.ui.fragment.child;

import android.widget.TextView;

import com.rey.material.widget.CheckBox;

class AdvancedSearchViewHolder {

    final SearchParamsAdvancedFragment fragment;

    AdvancedSearchViewHolder(SearchParamsAdvancedFragment fragment) {
        this.fragment = fragment;
    }

    TextView text;
    CheckBox checkBox;

}
