/*
 * When a position value is reported, resizes the search result list's footer banner from it, then
 * refreshes the list.
 */
package com.galbeto.sdk.ui.fragment.child;

import com.galbeto.sdk.ui.OnPositionSelectedListener;

class ListLayoutListener implements OnPositionSelectedListener {

    final SearchResultListFragment fragment;

    ListLayoutListener(SearchResultListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onPositionSelected(int position) {
        // The report is ignored unless the fragment is attached.
        if (fragment.isAdded()) {
            fragment.refreshFooterBannerHeight(position);
            fragment.refresh();
        }
    }

}
