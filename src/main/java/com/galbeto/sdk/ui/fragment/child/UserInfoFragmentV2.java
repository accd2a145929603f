/*
 * Shows the user info fragment with the own-properties layout and rebuilds the looking-for banner
 * whenever a LookingForChangedEvent arrives between onStart and onStop, the window in which it is
 * registered on the event bus.
 */
package com.galbeto.sdk.ui.fragment.child;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.galbeto.sdk.LayoutIds;
import com.galbeto.sdk.event.LookingForChangedEvent;

public class UserInfoFragmentV2 extends UserInfoFragment {

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		return inflater.inflate(LayoutIds.fragment_own_properties, container, false);
	}

	@Override
	public void onStart() {
		super.onStart();

		application.getEventBus().register(this, LookingForChangedEvent.class);
	}

	@Override
	public void onStop() {
		super.onStop();

		application.getEventBus().unregister(this, LookingForChangedEvent.class);
	}

	/**
	 * The event's contents are not read; each event only triggers a fresh build of the banner.
	 */
	public void onEvent(LookingForChangedEvent event) {
		initLookingForBanner();
	}
}
