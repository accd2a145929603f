package com.galbeto.sdk.ui.fragment;

import com.galbeto.sdk.model.SearchData;

/**
 * Told when the search criteria screen starts a search with the given criteria.
 */
public interface SearchActionsListener {

    void onSearchClick(SearchData searchData);
}
