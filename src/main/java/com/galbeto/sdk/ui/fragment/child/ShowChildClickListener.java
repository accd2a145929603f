/*
 * Opens one named advanced search child. It first logs a tracking event labelled with the child
 * name. It then shows the additional search fragment that the parent finds by that same name.
 */
package com.galbeto.sdk.ui.fragment.child;

import android.view.View;

import com.galbeto.sdk.model.GATracking;

class ShowChildClickListener implements View.OnClickListener {

    final SearchParamsFragment fragment;

    private String childName;

    public ShowChildClickListener(SearchParamsFragment fragment, String childName) {
        this.fragment = fragment;
        this.childName = childName;
    }

    @Override
    public void onClick(View v) {
        fragment.trackingManager.trackEvent(GATracking.Category.EXTEND_SEARCH,
                GATracking.Action.CLICK,
                childName);
        fragment.showAdvancedFragment(fragment.findAdditionalSearchFragment(childName), childName);
    }

}
