/*
 * Adapter for search results in a sticky-header list where each profile is both a body row and its
 * own header. The header shows online status, login with age, and city; the body shows the photo,
 * the action section and the badges. Header ids and section indexes equal positions, so each
 * position forms its own section. When the boolean resource enables animation, rows and headers
 * animate only past the furthest position already animated, tracked by two separate marks.
 */
package com.galbeto.sdk.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.SectionIndexer;
import android.widget.TextView;

import com.galbeto.sdk.AppDrawables;
import com.galbeto.sdk.BoolResources;
import com.galbeto.sdk.DatingApplication;
import com.galbeto.sdk.LayoutIds;
import com.galbeto.sdk.StringResourceIds;
import com.galbeto.sdk.ViewIds;
import com.galbeto.sdk.callback.ProfileListener;
import com.galbeto.sdk.model.GATracking;
import com.galbeto.sdk.model.GATracking.Category;
import com.galbeto.sdk.ui.widget.SearchListPhotoSection;
import com.galbeto.sdk.ui.widget.SearchUserActionsSection;
import com.galbeto.sdk.ui.widget.UserProfileBadges;
import com.galbeto.sdk.util.ViewUtils;

import java.util.List;

import se.emilsjolander.stickylistheaders.StickyListHeadersAdapter;
import tn.phoenix.api.models.data.profile.Profile;

public class SearchResultsAdapter extends BaseAdapter implements SectionIndexer, StickyListHeadersAdapter {

    protected final DatingApplication app;
    protected ProfileListener selectionListener;
    protected Context context;
    /**
     * Highest header position already animated; it starts at -1 so that position 0 animates on
     * first display.
     */
    protected int animateUntilHeader = -1;

    /**
     * Shared by the title and city views of every header; getHeaderView tags both with their
     * profile.
     */
    protected View.OnClickListener headerClickListener = new ProfileTagClickListener(this);
    private List<Profile> profiles;
    private boolean animateItems;
    /**
     * Highest body row position already animated; like the header mark, it starts at -1.
     */
    protected int animateUntilPosition = -1;
    protected View.OnClickListener itemClickListener = new PhotoSectionClickListener(this);
    protected LayoutInflater inflater;

    public SearchResultsAdapter(Context context, List<Profile> profiles) {
        inflater = LayoutInflater.from(context);
        this.context = context;
        app = (DatingApplication) context.getApplicationContext();
        this.profiles = profiles;
        // Read once here, so an existing adapter keeps whatever value the resource had when it was
        // built.
        animateItems = app.getResources().getBoolean(BoolResources.Search_List_ItemAnimation);
    }

    @Override
    public int getCount() {
        return profiles.size();
    }

    @Override
    public Object getItem(int position) {
        return getProfile(position);
    }

    public List<Profile> getProfiles() {
        return profiles;
    }

    public void setProfiles(List<Profile> profiles) {
        // Replaces the list reference without notifying; the list shows the new data only after
        // notifyDataSetChanged.
        this.profiles = profiles;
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
        SearchProfileViewHolder holder;
        // The tag is compared to the string literal by reference. A view tagged with that literal,
        // or with no tag, is not reused, so a fresh body view is inflated.
        if(convertView != null && (convertView.getTag() == "empty_header_tag" || convertView.getTag() == null)) {
            convertView = null;
        }
        if (convertView == null) {
            holder = new SearchProfileViewHolder(this);
            convertView = inflater.inflate(LayoutIds.list_item_search_body, parent, false);
            // The photo section is set up once per inflated view: private photos enabled, click
            // listener, clickable, placeholder image and loading text.
            holder.photo = (SearchListPhotoSection) convertView.findViewById(ViewIds.photo_section);
            holder.photo.setPrivateEnabled(true);
            holder.actions = (SearchUserActionsSection) convertView.findViewById(ViewIds.user_actions);
            holder.actions.setTrackingCategory(GATracking.Category.SEARCH);
            holder.photo.setOnClickListener(itemClickListener);
            holder.photo.setClickable(true);
            holder.photo.setProgressImageResource(AppDrawables.search_dummy_large);
            holder.photo.setProgressText(StringResourceIds.loading);
            holder.badges = (UserProfileBadges) convertView.findViewById(ViewIds.user_badges);
            convertView.setTag(holder);
        } else {
            holder = (SearchProfileViewHolder) convertView.getTag();
        }
        Profile profile = getProfile(position);
        if(holder != null) {
            holder.photo.setProfile(profile);
            holder.actions.bindProfile(profile);
            holder.badges.bind(profile);
            // Example: after rows 0 to 5 have animated, the mark is 5. Scrolling back to row 3
            // does not animate it, while row 6 animates and moves the mark to 6.
            if (animateItems && shouldAnimateItem(position)) {
                animateItem(convertView, position);
            }
        }
        return convertView;
    }

    protected void animateItem(View convertView, int position) {
        animateView(convertView);
        animateUntilPosition = position;
    }

    protected void animateHeader(View convertView, int position) {
        animateView(convertView);
        animateUntilHeader = position;
    }

    protected void animateView(View convertView) {
        ViewUtils.animateAppearance(convertView);
    }

    protected boolean shouldAnimateItem(int position) {
        return position > animateUntilPosition;
    }

    protected boolean shouldAnimateHeader(int position) {
        return position > animateUntilHeader;
    }

    public void setSelectionListener(ProfileListener selectionListener) {
        this.selectionListener = selectionListener;
    }

    @Override
    public View getHeaderView(int position, View convertView, ViewGroup parent) {
        PhotoTextViewHolder holder;
        if(convertView != null && (convertView.getTag() == "empty_header_tag" || convertView.getTag() == null)) {
            convertView = null;
        }
        if (convertView == null) {
            holder = new PhotoTextViewHolder(this);
            convertView = inflater.inflate(LayoutIds.list_item_search_header, parent, false);
            holder.image = (ImageView) convertView.findViewById(ViewIds.status_online);
            holder.title = (TextView) convertView.findViewById(ViewIds.user_basics);
            holder.title.setOnClickListener(headerClickListener);
            holder.value = (TextView) convertView.findViewById(ViewIds.user_location);
            holder.value.setOnClickListener(headerClickListener);
            convertView.setTag(holder);
        } else {
            holder = (PhotoTextViewHolder) convertView.getTag();
        }
        Profile profile = getProfile(position);

        if (profile != null) {
            // A missing status counts as online.
            if (profile.getStatus() == null
                    || profile.getStatus().isOnline()) {
                holder.image.setImageResource(AppDrawables.ic_status_online);
            } else if(profile.getStatus().isRecentlyOnline()) {
                holder.image.setImageResource(AppDrawables.ic_status_recently_online);
            } else {
                holder.image.setImageResource(AppDrawables.ic_status_offline);
            }
            holder.value.setText(profile.getGeo().getCity());
            // The view is tagged with its profile for the shared header click listener.
            holder.value.setTag(profile);
            // For example, login "sam" with age 29 gives "sam, 29".
            String name = new StringBuilder(profile.getLogin()).append(", ").append(profile.getAge()).toString();
            holder.title.setText(name);
            holder.title.setTag(profile);
            if (animateItems && shouldAnimateHeader(position)) {
                animateHeader(convertView, position);
            }
        }
        return convertView;
    }

    @Override
    public long getHeaderId(int position) {
        // Each position gets a distinct header id, so every row has its own sticky header.
        return position;
    }

    //-------------------
    // Section indexer part

    @Override
    public int getPositionForSection(int section) {
        // Sections and positions map one to one: section 3 is position 3, and position 3 is
        // section 3.
        return section;
    }

    @Override
    public int getSectionForPosition(int position) {
        return position;
    }

    @Override
    public Object[] getSections() {
        // The profiles themselves serve as section objects, and a new array is built on every
        // call.
        return profiles.toArray();
    }

}
