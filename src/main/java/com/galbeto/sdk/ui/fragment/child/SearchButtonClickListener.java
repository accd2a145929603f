/*
 * On a search click, hands the fragment's current search data to its fragment actions, then saves
 * the search preferences.
 */
package com.galbeto.sdk.ui.fragment.child;

import android.view.View;

class SearchButtonClickListener implements View.OnClickListener {

    final SearchParamsFragment fragment;

    SearchButtonClickListener(SearchParamsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.fragmentActions.onSearchClick(fragment.getSearchData());
        fragment.saveSearchPreferences();
    }

}
