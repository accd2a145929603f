/*
 * Wraps a search results adapter, inserts banner rows for a remarketing zone, and also serves as a
 * sticky-header adapter. Banner positions, counts and profile lookups follow one rule: a banner
 * sits at each positive multiple of the manager's banner limit while the zone has banners. Section
 * queries translate between list and wrapped positions, and banner rows get an empty header view.
 * The constructor registers the adapter as banner binder, so bindBannerData refreshes the list
 * once a banner arrives.
 */
package com.galbeto.sdk.ui.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.galbeto.sdk.DatingApplication;
import com.galbeto.sdk.ResourceIds;
import com.galbeto.sdk.callback.ProfileListener;
import com.galbeto.sdk.remarketing.BannerDataBinder;
import com.galbeto.sdk.remarketing.RemarketingManager;
import com.galbeto.sdk.remarketing.RemarketingZone;
import com.galbeto.sdk.remarketing.SearchBannerImageView;

import java.util.Random;

import tn.phoenix.api.models.data.profile.Profile;

public class SearchBannerAdapter extends SearchResultsAdapter implements se.emilsjolander.stickylistheaders.StickyListHeadersAdapter, BannerDataBinder {

    private SearchResultsAdapter wrappedAdapter;
    private DatingApplication app;
    private RemarketingManager remarketingManager;
    private int bannerInterval;
    private RemarketingZone remarketingConfig;

    private Random random = new Random();

    private final int bannerViewType = 1;
    private final int contentViewType = 0;

    public SearchBannerAdapter(Context context, SearchResultsAdapter wrappedAdapter, RemarketingZone remarketingConfig) {
        super(context, wrappedAdapter.getProfiles());
        this.app = (DatingApplication) context.getApplicationContext();

        this.wrappedAdapter = wrappedAdapter;
        this.remarketingConfig = remarketingConfig;

        remarketingManager = app.getRemarketingManager();
        // The limit is a divisor here, and the limit minus one is a divisor in toDisplayPosition,
        // so while banners exist it must be at least 2.
        bannerInterval = remarketingManager.getBannerLimit();

        registerBanner();
    }

    public void registerBanner() {
        if (remarketingManager.canShowZone(remarketingConfig)) {
            remarketingManager.loadBanner(this, remarketingConfig);
        }
    }

    @Override
    public int getCount() {
        // With a limit of 5 and 12 results, 2 banners are added, giving 14 rows.
        return remarketingManager.hasBanners(remarketingConfig) ? wrappedAdapter.getCount() / bannerInterval
                + wrappedAdapter.getCount() : wrappedAdapter.getCount();
    }

    @Override
    public int getItemViewType(int position) {
        return remarketingManager.hasBanners(remarketingConfig) && position > 0
                        && position % bannerInterval == 0 ? bannerViewType : contentViewType;
    }

    @Override
    public Profile getProfile(int position) {
        return getItemViewType(position) == bannerViewType ? null
                : wrappedAdapter.getProfile(toWrappedPosition(position));
    }

    /**
     * Sections are numbered by wrapped position; with interval 5, section 5 gives 6.
     */
    @Override
    public int getPositionForSection(int section) {
        return toDisplayPosition(section);
    }

    @Override
    public int getSectionForPosition(int position) {
        // A banner row shares the section of the row before it: with a limit of 5, position 5
        // gives section 4.
        return toWrappedPosition(position);
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public Object getItem(int position) {
        return getProfile(position);
    }

    // Maps a list position to the wrapped adapter's position, skipping inserted banners
    private int toWrappedPosition(int position) {
        return position
                - (remarketingManager.hasBanners(remarketingConfig) ? position / bannerInterval
                        : 0);
    }

    public int toDisplayPosition(int position) {
        // Inverse of toWrappedPosition for content rows: with a limit of 5, wrapped 4 stays 4,
        // wrapped 5 becomes 6 and wrapped 9 becomes 11, skipping the banners at 5 and 10.
        return !remarketingManager.hasBanners(remarketingConfig) || position <= 0 ? position
                : position + (position - 1) / (bannerInterval - 1);
    }

    private View getBannerView(View convertView) {
        SearchBannerImageView bannerView = convertView instanceof SearchBannerImageView
                ? (SearchBannerImageView) convertView : null;
        if (bannerView == null) {
            // Created for this row unless a recycled banner view is passed in.
            bannerView = new SearchBannerImageView(app);
            bannerView.setAdjustViewBounds(true);
            // The minimum height comes from the recycled view passed in on creation; without
            // one, no minimum is set and later calls leave it as is.
            if (convertView != null) {
                int height = convertView.getMeasuredHeight();
                bannerView.setMinimumHeight(height);
            }
        }
        // The background color and the banner load are applied on every call, to reused banner
        // views as well as new ones.
        bannerView.setBackgroundColor(bannerView.getResources().getColor(ResourceIds.Search_Banner_Background_Color));
        bannerView.clearImageLoadListener();
        remarketingManager.loadBanner(bannerView, remarketingConfig);
        return bannerView;
    }

    @Override
    public View getHeaderView(int position, View convertView, ViewGroup parent) {
        final View view;
        if (getItemViewType(position) == bannerViewType) {
            // Banner rows get a fresh empty header each time rather than a header from the wrapped
            // adapter.
            view = new View(context);
            view.setTag(null);
        } else {
            view = wrappedAdapter.getHeaderView(toWrappedPosition(position),
                    convertView, parent);
        }
        return view;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        final View view;
        if (getItemViewType(position) == bannerViewType) {
            view = getBannerView(convertView);
        } else {
            // A recycled view goes to the wrapped adapter only if it has a tag; an untagged view,
            // such as a banner built in getBannerView, which sets no tag, is replaced with null so
            // the wrapped adapter makes its own.
            convertView = convertView == null || convertView.getTag() != null ? convertView
                    : null;
            view = wrappedAdapter.getView(toWrappedPosition(position), convertView, parent);
        }
        return view;
    }

    @Override
    public void setSelectionListener(ProfileListener listener) {
        wrappedAdapter.setSelectionListener(listener);
    }

    @Override
    public void bindBannerData(String data) {
        notifyDataSetChanged();
    }

}
