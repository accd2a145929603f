/*
 * On OK, first copies the location inputs into the search data, then ends editing, in that order.
 */
package com.galbeto.sdk.ui.fragment.child;

import android.view.View;

class LocationOkClickListener implements View.OnClickListener {

    final SearchParamsLocationFragment fragment;

    LocationOkClickListener(SearchParamsLocationFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.fillSearchData();
        fragment.onEditFinish();
    }

}
