/*
 * Pager adapter that delegates everything to UserProfileFragmentV2: pages come from
 * getFragmentForPosition, and both the page count and the titles come from its tab title array.
 */
package com.galbeto.sdk.ui.fragment;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

public class UserInfoPagerAdapter extends FragmentPagerAdapter {

    final UserProfileFragmentV2 fragment;

    public UserInfoPagerAdapter(UserProfileFragmentV2 value, FragmentManager fm) {
        super(fm);
        fragment = value;
    }

    @Override
    public Fragment getItem(int position) {
        return fragment.getFragmentForPosition(position);
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // Each title is a string resource id resolved through the host activity, then upper-cased
        // in the default locale.
        return fragment.getActivity ().
          getString (fragment.getTabTitleArray()[position]).toUpperCase ();
    }

    @Override
    public int getCount() {
        return fragment.getTabTitleArray().length;
    }
}
