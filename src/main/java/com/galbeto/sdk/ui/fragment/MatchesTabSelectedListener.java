/*
 * Tab listener that first runs TabSelectionAdapter's handling, then updates the matches fragment's
 * banners for the newly selected tab position.
 */
package com.galbeto.sdk.ui.fragment;

import android.support.design.widget.TabLayout.Tab;

import com.galbeto.sdk.ui.widget.TabSelectionAdapter;

class MatchesTabSelectedListener extends TabSelectionAdapter {
    final MatchesFragment fragment;

    MatchesTabSelectedListener(MatchesFragment fragment) {
        this.fragment = fragment;

    }

    public void onTabSelected(Tab tab) {
        super.onTabSelected(tab);
        fragment.updateBanners(tab.getPosition());
    }
}
