/*
 * Moves the pager to the selected tab's position and forwards every tab callback to an external
 * listener.
 */
package com.galbeto.sdk.ui.widget;

import android.support.design.widget.TabLayout.OnTabSelectedListener;
import android.support.design.widget.TabLayout.Tab;
import android.support.v4.view.ViewPager;

import com.galbeto.sdk.util.Logger;

class TabPagerSyncListener implements OnTabSelectedListener {
	final CounterTabLayout layout;

	private OnTabSelectedListener externalListener;

	private ViewPager pager;

	TabPagerSyncListener(CounterTabLayout layout, ViewPager pager, OnTabSelectedListener externalListener) {
		this.layout = layout;

		// Only debug builds reject a null external listener here. In other builds the first tab
		// callback would call through null.
		if (Logger.isDebug()) {
			if (externalListener == null || externalListener == null) {
				throw new IllegalArgumentException("ViewPager and externalListener can not be null");
			}
		}

		this.externalListener = externalListener;
		this.pager = pager;
	}

	@Override
	public void onTabSelected(Tab tab) {
		// The pager moves before the external listener runs, so that listener already sees the new
		// current item.
		pager.setCurrentItem(tab.getPosition());
		externalListener.onTabSelected(tab);
	}

	@Override
	public void onTabUnselected(Tab tab) {
		externalListener.onTabUnselected(tab);
	}

	@Override
	public void onTabReselected(Tab tab) {
		externalListener.onTabReselected(tab);
	}
}
