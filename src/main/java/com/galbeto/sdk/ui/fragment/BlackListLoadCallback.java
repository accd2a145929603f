package com.galbeto.sdk.ui.fragment;

import java.util.List;

import com.galbeto.sdk.util.AsyncLoader;
import com.galbeto.sdk.util.ResultCallback;

import tn.phoenix.api.models.data.profile.Profile;

class BlackListLoadCallback
	implements ResultCallback<List<Profile>> {
	final BlackListFragment fragment;

	BlackListLoadCallback(final BlackListFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onResult(final AsyncLoader<List<Profile>> loader,
			final List<Profile> data, final List<Profile> added,
			final List<Profile> removed) {
		// Only the primary list is used. added and removed from the loader are ignored.
		fragment.setData(data);
	}
}
