/*
 * Grid adapter for a list of WhoLikedMeUser entries, grouped under sticky date headers. Each cell
 * looks its user's profile up in the user manager. A missing profile shows progress and requests
 * the profile from the network, while a present one is bound through bindProfile and may trigger
 * loading more users near the end. Header ids and header text both come from the relative
 * formatting of each user's time, so adjacent users whose times format to the same label share a
 * header. Subclasses can change how photo sections are found and filled through initPhotoSection
 * and bindProfile.
 */
package com.galbeto.sdk.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.galbeto.sdk.DatingApplication;
import com.galbeto.sdk.LayoutIds;
import com.galbeto.sdk.ViewIds;
import com.galbeto.sdk.callback.LoadMoreListener;
import com.galbeto.sdk.manager.BannerType;
import com.galbeto.sdk.ui.widget.FilteredUserPhotoSection;
import com.galbeto.sdk.util.RelativeTimeFormatter;

import java.util.List;

import tn.phoenix.api.models.data.WhoLikedMeUser;
import tn.phoenix.api.models.data.profile.Profile;

public class WhoLikedMeAdapter extends BaseAdapter implements com.tonicartos.widget.stickygridheaders.StickyGridHeadersSimpleAdapter {

    protected DatingApplication app;
    protected List<WhoLikedMeUser> users;
    private final int loadMoreThreshold = 5;
    private LoadMoreListener loadMoreListener;
    private LayoutInflater inflater;
    private RelativeTimeFormatter dateFormatter;

    public WhoLikedMeAdapter(Context context, List<WhoLikedMeUser> users) {
        app = (DatingApplication) context.getApplicationContext();
        inflater = LayoutInflater.from(context);
        this.users = users;
        dateFormatter = RelativeTimeFormatter.getInstance(context);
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
        UserPhotoViewHolder holder;
        if (convertView == null) {
            holder = new UserPhotoViewHolder();
            convertView = inflater.inflate(LayoutIds.grid_item_who_liked_me, parent, false);
            ((FilteredUserPhotoSection) convertView.findViewById(ViewIds.photo)).setSettingsManager(BannerType.WHO_LIKED_ME);
            initPhotoSection(convertView, holder);
            convertView.setTag(holder);
        } else {
            holder = (UserPhotoViewHolder) convertView.getTag();
        }
        String userId = users.get(position).getId();
        Profile profile = app.getUserManager().getProfileById(userId);
        if (profile == null) {
            // Profile not loaded yet: clear the cell and request the data
            if(holder.photoSection != null) holder.photoSection.showProgress();
            app.getNetworkManager().loadProfileById(userId, "WhoLikedMeGridAdapter.getView");
        } else {
            bindProfile(holder, profile);
            // This is checked only after a profile is bound; with 20 users, positions 15 to 19
            // each call loadMore when drawn, so it may be called several times.
            if (users.size() - position <=  loadMoreThreshold && loadMoreListener != null) {
                loadMoreListener.loadMore();
            }
        }
        return convertView;
    }

    /**
     * Hook for subclasses whose layouts hold the photo section elsewhere; it runs once per
     * inflated cell, before the holder is stored as the view's tag.
     */
    protected void initPhotoSection(View convertView, UserPhotoViewHolder holder) {
        holder.photoSection = (FilteredUserPhotoSection)convertView.findViewById(ViewIds.photo);
    }

    protected void bindProfile(UserPhotoViewHolder holder, Profile profile) {
        holder.photoSection.setProfile(profile);
    }

    public void setLoadMoreListener(LoadMoreListener loadMoreListener) {
        this.loadMoreListener = loadMoreListener;
    }

    @Override
    public long getHeaderId(int position) {
        // Hashing the formatted label gives equal ids to users whose times format the same way;
        // overriding formatDate changes the header text but not this grouping.
        return dateFormatter.formatRelative(users.get(position).getTime().getTime()).hashCode();
    }

    @Override
    public View getHeaderView(int position, View convertView, ViewGroup parent) {
        final DateHeaderViewHolder holder;
        if (convertView == null) {
            holder = new DateHeaderViewHolder();
            convertView = inflater.inflate(LayoutIds.section_liked_me_date, parent, false);
            holder.dateLabel = (TextView) convertView.findViewById(ViewIds.date);
            convertView.setTag(holder);
        } else {
            holder = (DateHeaderViewHolder) convertView.getTag();
        }
        holder.dateLabel.setText(formatDate(position));
        return convertView;
    }

    protected String formatDate(int position) {
        return dateFormatter.formatRelative(users.get(position).getTime().getTime());
    }

}
