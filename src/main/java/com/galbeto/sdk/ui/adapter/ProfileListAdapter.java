/*
 * List adapter for profiles that shows each one in a big-photo search item built by the
 * application's view item factory. Every view is bound by calling onProfileSelected on it, so any
 * view that createItemView returns must implement ProfileSelectListener. The selection listener is
 * passed to each item only when the item is created.
 */
package com.galbeto.sdk.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.galbeto.sdk.DatingApplication;
import com.galbeto.sdk.callback.ProfileListener;
import com.galbeto.sdk.callback.ProfileSelectListener;
import com.galbeto.sdk.ui.widget.search.BigPhotoSearchItem;

import java.util.List;

import tn.phoenix.api.models.data.profile.Profile;

public class ProfileListAdapter extends BaseAdapter {

	private DatingApplication app;
	protected LayoutInflater inflater;
	protected List<Profile> profiles;
	/**
	 * Given to items only at creation, so it must be set before rows are first built; existing
	 * rows keep the value they were created with.
	 */
	protected ProfileListener selectionListener;

	public ProfileListAdapter(Context context, List<Profile> profiles) {
		app = (DatingApplication) context.getApplicationContext();
		inflater = LayoutInflater.from(context);
		this.profiles = profiles;
	}

	@Override
	public int getCount() {
		return profiles.size();
	}

	@Override
	public Object getItem(int position) {
		return getProfile(position);
	}

	public Profile getProfile(int position) {
		return profiles.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			convertView = createItemView(parent.getContext());
		}
		((ProfileSelectListener) convertView).onProfileSelected(profiles.get(position));
		return convertView;
	}

    protected View createItemView(Context context) {
        BigPhotoSearchItem item = app.getViewItemFactory().createBigPhotoSearchItem();
        item.setListener(selectionListener);
        return item;
    }

	public void setSelectionListener(ProfileListener selectionListener) {
		this.selectionListener = selectionListener;
	}

}
