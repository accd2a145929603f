/*
 * Keeps the profile's likes count and photo counter in step with the pager. On each selected page
 * it reads that photo's likes, stores the position and refreshes the counter, while scroll
 * callbacks do nothing.
 */
package com.galbeto.sdk.ui.fragment;

import android.support.v4.view.ViewPager.OnPageChangeListener;

class UserProfilePageChangeListener implements OnPageChangeListener {
    final UserProfileFragment fragment;

    UserProfilePageChangeListener(UserProfileFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        fragment.setLikesCount(fragment.sortedPhotosList.get(position).getTotalLikes());
        fragment.currentPosition = position;
        fragment.updateCounter();
    }

    @Override
    public void onPageScrollStateChanged(int state) {
        //do nothing
    }
}
