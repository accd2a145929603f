/*
 * On OK, writes the advanced selections into the search data, then ends editing, in that order.
 */
package com.galbeto.sdk.ui.fragment.child;

import android.view.View;

class OkClickListener implements View.OnClickListener {

    final SearchParamsAdvancedFragment fragment;

    OkClickListener(SearchParamsAdvancedFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.updateSearchData();
        fragment.onEditFinish();
    }

}
