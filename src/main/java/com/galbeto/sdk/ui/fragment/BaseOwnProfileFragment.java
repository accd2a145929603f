/*
 * Base screen for the signed-in user's own profile, built on BaseContentFragment. After injecting
 * its layout, it builds the UI at once if property values are loaded. Otherwise it shows blocking
 * progress and registers for PropertiesLoadedEvent. Subclasses supply initUI, onUserInfoReceived
 * and saveChanges, and saveChanges runs on every onStop. It also loads a remarketing banner on
 * every fifth login index and pads a footer to the bottom menu's height.
 */
package com.galbeto.sdk.ui.fragment;

import android.os.Bundle;
import android.view.View;
import android.widget.Toast;

import com.galbeto.sdk.LayoutIds;
import com.galbeto.sdk.ViewIds;
import com.galbeto.sdk.event.DirectionHolder;
import com.galbeto.sdk.event.PropertiesLoadedEvent;
import com.galbeto.sdk.event.UserInfoReceivedEvent;
import com.galbeto.sdk.model.GATracking;
import com.galbeto.sdk.model.PropertyHelper;
import com.galbeto.sdk.remarketing.BannerDataBinder;
import com.galbeto.sdk.remarketing.BannerImageView;
import com.galbeto.sdk.remarketing.RemarketingManager;
import com.galbeto.sdk.remarketing.RemarketingZone;

public abstract class BaseOwnProfileFragment extends BaseContentFragment implements BannerDataBinder {
    private static final String OWN_PROFILE_TAG = "own_profile_fragment";

    private BannerImageView remarketingBanner;

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        // Set before super so the options menu, built through createOptionsMenu, is requested for
        // this fragment.
        setHasOptionsMenu(true);
        super.onActivityCreated(savedInstanceState);

        // Must follow super, because the stub lives in the view that getView() returns.
        injectViewById(getLayoutId());

        // A non-empty valuesMap means property values are available; otherwise the UI waits, with
        // views disabled.
        if (PropertyHelper.valuesMap.size() > 0) {
            init();
        } else {
            showActionBarProgress(false);
            getApplication().getEventBus().register(this, PropertiesLoadedEvent.class);
        }
        // Example: login indexes 0, 5 and 10 show the banner, while 7 (7 % 5 = 2) does not.
        if (getApplication().getPreferencesManager().getLoginIndex() % 5 == 0) {
            showRemarketingBanner();
        }
        setFooterDummyHeight();
    }

    protected void showRemarketingBanner() {
        RemarketingManager manager = getApplication().getRemarketingManager();
        if (manager.canShowZone(RemarketingZone.MENU)) {
            // The view is kept so that bindBannerData, called back by loadBanner, has a target. It
            // stays null when the zone cannot be shown.
            remarketingBanner = (BannerImageView) getView().findViewById(com.galbeto.sdk.ViewIds.remarketing_banner);
            manager.loadBanner(this, RemarketingZone.MENU);
        }
    }

    private void setFooterDummyHeight() {
        View footerDummy = getView().findViewById(ViewIds.footer_dummy);
        if (footerDummy != null) {
            // Sizes the footer to the bottom menu so the last content is not hidden behind it.
            footerDummy.getLayoutParams().height = getApplication().getFragmentMediator().getBottomMenuHeight();
            footerDummy.requestLayout();
        }
    }

    @Override
    public void bindBannerData(String url) {
        if (remarketingBanner != null) {
            remarketingBanner.bindBannerData(url);
        }
    }

    protected int getLayoutId() {
        return LayoutIds.fragment_own_profile;
    }

    @Override
    public void onStart() {
        super.onStart();

        getApplication().getEventBus().register(this, DirectionHolder.class );
        getApplication().getTrackingManager().trackScreen(GATracking.Pages.PROFILE_SELF);
    }

    @Override
    public void onStop() {
        super.onStop();
        // Edits are saved before the bus registrations are dropped.
        saveChanges();
        getApplication().getEventBus().unregister(this);
    }

    @Override
    public void onEvent(UserInfoReceivedEvent event) {
        // Super dismisses the connection progress and may process a push intent before the
        // subclass hook runs.
        super.onEvent(event);
        onUserInfoReceived();
    }

    protected void init() {
        // The bottom navigation is shown before the subclass builds its UI.
        getFragmentMediator().showNavigationBottomMenu();
        initUI();
    }

    protected void showMessage(int stringId ) {
        Toast.makeText(getActivity(), stringId, Toast.LENGTH_SHORT).show();
    }

    protected abstract void initUI();
    protected abstract void onUserInfoReceived();
    protected abstract void saveChanges();
}
