/*
 * Wraps a profile list adapter and inserts a banner row at every positive multiple of the
 * manager's banner limit whenever the remarketing manager reports banners for the zone. Counts,
 * item types, profiles and views are mapped between list positions and wrapped positions. Banner
 * rows reuse a recycled BannerImageView or create one, and the manager loads a banner into it. The
 * adapter is itself a banner data binder: registerBanner asks the manager to load into it, and
 * bindBannerData refreshes the list so banner rows appear. The constructor does not register, so
 * callers call registerBanner.
 */
package com.galbeto.sdk.ui.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.galbeto.sdk.DatingApplication;
import com.galbeto.sdk.callback.ProfileListener;
import com.galbeto.sdk.remarketing.BannerDataBinder;
import com.galbeto.sdk.remarketing.BannerImageView;
import com.galbeto.sdk.remarketing.RemarketingManager;
import com.galbeto.sdk.remarketing.RemarketingZone;

import java.util.List;

import tn.phoenix.api.models.data.profile.Profile;

public class RemarketingBannerAdapter extends ProfileListAdapter implements BannerDataBinder {

    private ProfileListAdapter wrappedAdapter;
    private DatingApplication app;
    private RemarketingManager remarketingManager;
    private int bannerInterval;
    private RemarketingZone remarketingConfig;
    private BannerImageView bannerView;

    private final int bannerViewType = 1;
    private final int contentViewType = 0;

    public RemarketingBannerAdapter(Context context, List<Profile> profiles, ProfileListAdapter wrappedAdapter, RemarketingZone remarketingConfig) {
        super(context, profiles);
        this.app = (DatingApplication) context.getApplicationContext();

        this.wrappedAdapter = wrappedAdapter;
        this.remarketingConfig = remarketingConfig;

        remarketingManager = app.getRemarketingManager();
        // The limit is read once here and used as a divisor, so it must be positive.
        bannerInterval = remarketingManager.getBannerLimit();
    }

    public void registerBanner() {
        if (remarketingManager.canShowZone(remarketingConfig)) {
            remarketingManager.loadBanner(this, remarketingConfig);
        }
    }

    @Override
    public int getCount() {
        // One extra row is added per full interval of wrapped rows: with a limit of 5 and 12
        // profiles, 12 / 5 = 2 banners give 14 rows. Because hasBanners is read on each call, the
        // count grows once a banner is available, which bindBannerData signals by notifying the
        // list.
        return remarketingManager.hasBanners(remarketingConfig) ? wrappedAdapter.getCount() / bannerInterval
                + wrappedAdapter.getCount() : wrappedAdapter.getCount();
    }

    @Override
    public int getItemViewType(int position) {
        // Position 0 never holds a banner; with a limit of 5, positions 5 and 10 do.
        return remarketingManager.hasBanners(remarketingConfig) && position > 0
                        && position % bannerInterval == 0 ? bannerViewType : contentViewType;
    }

    @Override
    public Profile getProfile(int position) {
        // Banner rows have no profile, so getProfile and getItem return null for them.
        return getItemViewType(position) == bannerViewType ? null
                : wrappedAdapter.getProfile(toWrappedPosition(position));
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
        // With a limit of 5, position 6 maps to 5 and position 13 maps to 11.
        return position
                - (remarketingManager.hasBanners(remarketingConfig) ? position / bannerInterval
                        : 0);
    }

    private View getBannerView() {
        // Reuses a recycled banner view when one was handed in, otherwise creates one per row.
        if (bannerView == null) {
            bannerView = createBannerView(app);
        }
        bannerView.clearImageLoadListener();
        remarketingManager.loadBanner(bannerView, remarketingConfig);
        return bannerView;
    }

    protected BannerImageView createBannerView(Context context) {
        return new BannerImageView(app);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        final View view;
        if (getItemViewType(position) == bannerViewType) {
            bannerView = convertView instanceof BannerImageView ? (BannerImageView) convertView : null;
            view = getBannerView();
        } else {
            // A recycled banner is dropped, so the wrapped adapter never receives a banner view.
            convertView = convertView == null || !(convertView instanceof BannerImageView) ? convertView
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
