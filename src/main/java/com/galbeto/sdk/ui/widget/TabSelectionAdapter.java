package com.galbeto.sdk.ui.widget;

import android.support.design.widget.TabLayout.OnTabSelectedListener;
import android.support.design.widget.TabLayout.Tab;

/**
 * Tab listener whose callbacks all do nothing, so a subclass can override only the ones it needs.
 */
public class TabSelectionAdapter implements OnTabSelectedListener {

	@Override
	public void onTabSelected(Tab tab) {
		// Stub
	}

	@Override
	public void onTabUnselected(Tab tab) {
		// Stub
	}

	@Override
	public void onTabReselected(Tab tab) {
		// Stub
	}
}
