/*
 * Supplies the pages and tab titles of MatchesFragment by delegating to it: pages come from
 * getFragmentForPosition, and the page count and titles come from its TAB_TITLE_ARRAY.
 */
package com.galbeto.sdk.ui.fragment;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

class MatchesPagerAdapter extends FragmentPagerAdapter {

    final MatchesFragment fragment;

    public MatchesPagerAdapter(MatchesFragment fragment, FragmentManager fm) {
        super(fm);
        this.fragment = fragment;
    }

    @Override
    public Fragment getItem(int position) {
        return fragment.getFragmentForPosition(position);
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // Resolves the string resource through the host activity, so the fragment must be
        // attached; the title is upper-cased before display.
        return fragment.getActivity().getString(getTabTitleArray()[position]).toUpperCase();
    }

    @Override
    public int getCount() {
        return getTabTitleArray().length;
    }

    private int[] getTabTitleArray() {
        return fragment.TAB_TITLE_ARRAY;
    }
}
