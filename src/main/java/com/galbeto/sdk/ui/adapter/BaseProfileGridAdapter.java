/*
 * Grid adapter over a profile list where each cell is a UserGridItem. getView hands off to
 * getProfileView, which fetches the profile through getProfileAt and getProfile, reuses the
 * recycled cell or creates one, then passes the profile to it. Subclasses supply only
 * createItemView, and may override getProfileAt to change which profile a cell shows.
 */
package com.galbeto.sdk.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.galbeto.sdk.DatingApplication;
import com.galbeto.sdk.ui.widget.UserGridItem;

import java.util.List;

import tn.phoenix.api.models.data.profile.Profile;

public abstract class BaseProfileGridAdapter extends AbstractProfileAdapter {

    protected final String tag = "SearchResultsGridAdapter";
    protected List<Profile> profiles;

    protected DatingApplication app;
    protected LayoutInflater inflater;

    @Override
    public Object getItem(int position) {
        return getProfile(position);
    }

    public BaseProfileGridAdapter(Context context, List<Profile> profiles) {
        super();
        this.profiles = profiles;
        app = (DatingApplication) context.getApplicationContext();
        inflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        // A null list counts as empty, so the grid shows no cells until setProfiles provides one.
        return profiles != null ? profiles.size() : 0;
    }

    @Override
    public Profile getProfile(int position) {
        // Positions past the end yield null rather than an exception, and getProfileView passes
        // that null on to the cell.
        if (profiles.size() > position) {
            return profiles.get(position);
        }
        return null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        return getProfileView(position, convertView, parent);
    }

    protected View getProfileView(int position, View convertView, ViewGroup parent) {
        Profile profile = getProfileAt(position);

        UserGridItem item;
        if (convertView == null) {
            item = createItemView();
        } else {
            item = (UserGridItem)convertView;
        }

        item.onProfileSelected(profile);

        return item;
    }

    protected Profile getProfileAt(int position) {
        return getProfile(position);
    }

    protected abstract UserGridItem createItemView();

    @Override
    public void setProfiles(List<Profile> profiles) {
        // The list reference is kept as given, and notifyDataSetChanged makes the grid call
        // getCount and getView again.
        this.profiles = profiles;
        notifyDataSetChanged();
    }

}
