/*
 * List adapter for matched users that keeps its own copy of the matches and binds each row from
 * the user manager's cached profile. Rows keep a view holder in the view tag; it is created when
 * the item layout is first inflated and reused through convertView afterwards. A row whose profile
 * is not cached is cleared and a profile load by match id is requested. bindProfile fills in the
 * login, photo and location once the profile is in the cache.
 */
package com.galbeto.sdk.ui.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.galbeto.sdk.DatingApplication;
import com.galbeto.sdk.LayoutIds;
import com.galbeto.sdk.ViewIds;
import com.galbeto.sdk.ui.widget.UserPhotoSection;

import java.util.ArrayList;
import java.util.List;

import tn.phoenix.api.models.data.MatchesUser;
import tn.phoenix.api.models.data.profile.Profile;

public class MatchesListAdapter extends BaseAdapter {

    protected LayoutInflater inflater;
    protected DatingApplication app;
    /**
     * Owned copy: setMatches clears and refills it, so later changes to the caller's list do not
     * reach the adapter.
     */
    private List<MatchesUser> matches = new ArrayList<MatchesUser>();

    public MatchesListAdapter(Context context) {
        app = (DatingApplication) context.getApplicationContext();
        inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    @Override
    public int getCount() {
        return matches.size();
    }

    @Override
    public Object getItem(int position) {
        return getMatch(position);
    }

    public MatchesUser getMatch(int position) {
        return  matches.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Every row reports the same id, 0.
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        MatchViewHolder holder;
        if (convertView == null) {
            convertView = inflater.inflate(LayoutIds.list_item_matches, parent, false);
            holder = createHolder(convertView);
            // Keeping the holder in the tag lets recycled rows skip the findViewById lookups.
            convertView.setTag(holder);
        } else {
            holder = (MatchViewHolder) convertView.getTag();
        }
        MatchesUser match = getMatch(position);
        // Profiles come from the user manager cache; a miss clears the photo, texts and icon and asks
        // the network manager for the profile.
        Profile profile = app.getUserManager().getProfileById(match.getId());
        if(profile != null) {
            bindProfile(holder, profile);
        } else {
            if(holder.photoSection != null){
                holder.photoSection.showProgress();
            }
            // Clearing the texts and the compound drawable (zeros remove all four) keeps a
            // recycled row from showing the previous match's data.
            holder.detailView.setText("");
            holder.detailView.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
            holder.badgeView.setText("");
            app.getNetworkManager().loadProfileById(match.getId(), "MatchesListAdapter.getView");
        }
        return convertView;
    }

    private void bindProfile(MatchViewHolder holder, Profile profile) {
        bindLogin(holder, profile);
        holder.photoSection.setProfile(profile);
        // badgeView is the location view, so the location string goes there.
        holder.badgeView.setText(profile.getLocationString());
    }

    protected void bindLogin(MatchViewHolder holder, Profile profile) {
        String login = profile.getLogin();
        // A null or empty login clears the text view.
        if (!TextUtils.isEmpty(login)) {
            holder.detailView.setText(login);
        } else {
            holder.detailView.setText("");
        }
    }

    /**
     * Does not notify the list, so callers must call notifyDataSetChanged afterwards; a null
     * argument makes addAll throw.
     */
    public void setMatches(List<MatchesUser> matches) {
        this.matches.clear();
        this.matches.addAll(matches);
    }

    private MatchViewHolder createHolder(View view) {
        // The field names differ from the view ids: detailView is the screen-name view that
        // receives the login, and badgeView is the location view.
        MatchViewHolder holder = new MatchViewHolder(this);
        holder.photoSection = (UserPhotoSection) view.findViewById(ViewIds.user_photo_section);
        holder.badgeView = (TextView) view.findViewById(ViewIds.matches_location);
        holder.nameView = (TextView) view.findViewById(ViewIds.matches_time);
        holder.detailView = (TextView) view.findViewById(ViewIds.matches_screenname);
        return holder;
    }

}
