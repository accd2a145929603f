/*
 * Turns a grid item click into the adapter's profile at that position and opens it through the
 * fragment.
 */
package com.galbeto.sdk.ui.fragment;

import android.view.View;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;

import tn.phoenix.api.models.data.profile.Profile;

class UserGridItemClickListener
	implements OnItemClickListener {
	final BaseUserGridFragment fragment;

	UserGridItemClickListener(final BaseUserGridFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onItemClick(final AdapterView<?> adapterView, final View view,
			final int position, final long id) {
		Profile u = fragment.adapter.getProfile(position);
		// Positions for which the adapter returns no profile are ignored.
		if (u != null) {
			fragment.onUserClick(u);
		}
	}
}
