/*
 * Fills a grid with one square photo cell per liked user, reusing cells the grid hands back.
 * Binding a cell near the end of the list calls the optional load-more listener. The adapter holds
 * the caller's list as given, so the rows follow whatever that list contains.
 */
package com.galbeto.sdk.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.galbeto.sdk.LayoutIds;
import com.galbeto.sdk.ViewIds;
import com.galbeto.sdk.callback.LoadMoreListener;
import com.galbeto.sdk.ui.widget.ProgressImageSwitcher;

import java.util.List;

import tn.phoenix.api.data.MyLikedUser;
import tn.phoenix.api.models.data.profile.Profile;

/**
 * A grid of the liked users' photos. Binding one of the last rows asks the listener for more.
 */
public class MyLikesAdapter extends BaseAdapter {

    /**
     * Load more fires when a bound row is within five of the end.
     */
    private final int loadMoreThreshold = 5;
    private final List<MyLikedUser> users;
    private final LayoutInflater inflater;
    /**
     * This may stay null, and then binding never asks for more.
     */
    private LoadMoreListener loadMoreListener;

    public MyLikesAdapter(Context context, List<MyLikedUser> users) {
        inflater = LayoutInflater.from(context);
        this.users = users;
    }

    @Override
    public int getCount() {
        return users.size();
    }

    @Override
    public Object getItem(int position) {
        return users.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            // Passing parent with false gives the cell the grid's layout params without attaching
            // it here, because the grid attaches it itself.
            convertView = inflater.inflate(LayoutIds.grid_item_square_photo, parent, false);
        }
        ProgressImageSwitcher photoView = (ProgressImageSwitcher) convertView.findViewById(ViewIds.photo_section);
        Profile profile = users.get(position).getProfile();
        // When the user has no profile, null is passed, so a reused cell is still given a photo
        // value.
        photoView.setAvatarPhoto(profile != null ? profile.getPrimaryPhoto() : null);

        // With 40 users, binding positions 35 to 39 each call loadMore, since 40 - 35 = 5. Nothing
        // here prevents repeat calls while those cells are rebound.
        if (users.size() - position <= loadMoreThreshold && loadMoreListener != null) {
            loadMoreListener.loadMore();
        }
        return convertView;
    }

    /**
     * A listener set after some binds only hears about later binds.
     */
    public void setLoadMoreListener(LoadMoreListener loadMoreListener) {
        this.loadMoreListener = loadMoreListener;
    }
}
