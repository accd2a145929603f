/*
 * Shows the current user's safe-mode setting in a SafeModeLayout. While the fragment is started,
 * it also posts a FinalFlagHolder event on the application event bus: false in onStart and true in
 * onStop. The application reference is captured in onActivityCreated, which runs before onStart,
 * so both lifecycle callbacks can use it.
 */
package com.galbeto.sdk.ui.fragment.child;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.galbeto.sdk.DatingApplication;
import com.galbeto.sdk.LayoutIds;
import com.galbeto.sdk.ViewIds;
import com.galbeto.sdk.event.FinalFlagHolder;
import com.galbeto.sdk.ui.widget.SafeModeLayout;

import tn.phoenix.api.models.data.SafeModeSettings;
import tn.phoenix.api.models.data.profile.Profile;

public class SafeModeFragment extends Fragment {

	private DatingApplication application;


	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		return inflater.inflate(LayoutIds.fragment_safe_mode, container, false);
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);

		application = (DatingApplication) getActivity().getApplication();
	}

	@Override
	public void onStart() {
		super.onStart();

		// Posted before the layout is filled; onStop posts the opposite value, so the flag is
		// false only between start and stop.
		application.getEventBus().post(new FinalFlagHolder(false));
		initSafeModeLayout();
	}
	
	@Override
	public void onStop() {
		super.onStop();
		application.getEventBus().post(new FinalFlagHolder(true));
	}

	private void initSafeModeLayout() {
		SafeModeLayout safeModeLayout = (SafeModeLayout) getView().findViewById(ViewIds.safe_mode_layout);

		Profile creator = application.getUserManager().getCurrentUser();
		// The layout is null when the inflated view lacks that id, and the user is null when
		// getCurrentUser returns none; in either case, or without settings, the layout keeps its
		// default mode.
		if (safeModeLayout != null && creator != null) {
			SafeModeSettings safeModeSettings = creator.getSafeModeSettings();

			if (safeModeSettings != null) {
				safeModeLayout.setMode(safeModeSettings.getMode());
			}
		}
	}
}
