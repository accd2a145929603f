/*
 * Notifies the main search fragment of a page change each time a tab becomes selected; reselection
 * and unselection are not overridden here.
 */
package com.galbeto.sdk.ui.fragment;

import android.support.design.widget.TabLayout;

import com.galbeto.sdk.ui.widget.TabSelectionAdapter;

class SearchTabSelectedListener extends TabSelectionAdapter
{
  final SearchFragmentMain fragment;

  SearchTabSelectedListener(SearchFragmentMain fragment)
  {
    this.fragment = fragment;
  }

  public void onTabSelected(TabLayout.Tab tab)
  {
    this.fragment.onPageChanged();
  }
}
