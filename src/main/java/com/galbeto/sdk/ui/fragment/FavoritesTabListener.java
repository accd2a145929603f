/*
 * Tab listener for the favorites list. Selecting a tab stores its position as selectedTabId and
 * then refreshes the adapter data. Reselecting or leaving a tab does nothing.
 */
package com.galbeto.sdk.ui.fragment;

import android.support.design.widget.TabLayout.OnTabSelectedListener;
import android.support.design.widget.TabLayout.Tab;

class FavoritesTabListener implements OnTabSelectedListener {
    final FavoritesListFragment fragment;

    FavoritesTabListener(FavoritesListFragment fragment) {
        this.fragment = fragment;

    }

    public void onTabReselected(Tab tab) {
        // do nothing

    }

    public void onTabSelected(Tab tab) {
        fragment.selectedTabId = tab.getPosition();
        fragment.refreshAdapterData();

    }

    public void onTabUnselected(Tab tab) {
        // do nothing

    }
}
