/*
 * Callback contract for reporting a search tap together with its search data.
 */
package com.galbeto.sdk.ui.fragment;

import com.galbeto.sdk.model.SearchData;

public interface OnSearchClickListener
{
  public void onSearchClick(SearchData searchData);
}
