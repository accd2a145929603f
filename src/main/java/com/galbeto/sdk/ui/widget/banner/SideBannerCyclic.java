/*
 * Side menu banner that cycles through numbered membership variants, or shows a features or
 * remarketing banner, or hides itself, as getBannerType decides. init reads the cycle length and
 * the preferences store, and for a logged-in user builds the view through updateBanner.
 * updateBanner inflates the layout and then calls refreshBanner. Each time the left drawer opens,
 * a show counter in preferences is incremented. When the drawer closes, refreshBanner runs again,
 * so the counter picks the next membership drawable and string pair for the next opening.
 */
package com.galbeto.sdk.ui.widget.banner;

import android.content.Context;
import android.support.v4.widget.DrawerLayout;
import android.text.Html;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.galbeto.sdk.AppDrawables;
import com.galbeto.sdk.DatingApplication;
import com.galbeto.sdk.LayoutIds;
import com.galbeto.sdk.StringResourceIds;
import com.galbeto.sdk.ViewIds;
import com.galbeto.sdk.event.BannerRefreshEvent;
import com.galbeto.sdk.event.BannerUpdateEvent;
import com.galbeto.sdk.event.DrawerState;
import com.galbeto.sdk.manager.AppPreferences;

public class SideBannerCyclic extends SideBanner {


    private final int firstIndex;
    private final int defaultCycleCount;
    private final int stepSize;
    /**
     * Number of membership variants. It is set from isTrackingAllowed in init and used as the
     * modulus in getCurrentIndex.
     */
    private int cycleCount;

    private TextView bannerText;
    private LinearLayout bannerContainer;

    /**
     * Preferences store holding the left menu banner show counter that drives the cycle.
     */
    private AppPreferences bannerManager;

    public SideBannerCyclic(Context context) {
        super(context);
        firstIndex = 1;
        defaultCycleCount = 5;
        stepSize = 1;
    }

    public SideBannerCyclic(Context context, AttributeSet attrs) {
        super(context, attrs);
        firstIndex = 1;
        defaultCycleCount = 5;
        stepSize = 1;
    }

    public SideBannerCyclic(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        firstIndex = 1;
        defaultCycleCount = 5;
        stepSize = 1;
    }

    @Override
    protected void init(Context context) {
        // cycleCount must be set before any refresh, because getCurrentIndex takes the counter
        // modulo it.
        cycleCount = isTrackingAllowed();
        application = (DatingApplication) context.getApplicationContext();
        bannerManager = application.getPreferencesManager();
        if (application.getNetworkManager().isLoggedIn()) {
            // Only a logged-in user gets the inflated layout; otherwise bannerContainer and
            // bannerText stay null until updateBanner is called.
            updateBanner();
        }
    }

    // Runs from the super constructor, before the final fields are assigned
    protected int isTrackingAllowed() {
        return 5;
    }

    @Override
    protected void updateBanner() {
        // Clearing the children first keeps repeated calls from stacking a second copy of the
        // layout.
        removeAllViews();
        inflateViews();
        showRemarketingBanner();

        refreshBanner();
    }


    private void inflateViews() {
        View view = inflate(getContext(), LayoutIds.section_sidemenu_banner, this);
        bannerText = (TextView) view.findViewById(ViewIds.banner_text);
        bannerContainer = (LinearLayout) view.findViewById(ViewIds.banner_container_layout);
    }


    //registering own eventBus  receiver
    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Only DrawerState is registered here; the two banner events below are not registered.
        application.getEventBus().register(this, DrawerState.class);
    }

    public void onEvent(BannerUpdateEvent event) {
        refreshBanner();
    }

    public void onEvent(BannerRefreshEvent event) {
        refreshBanner();
    }

    /*
        Reacts only to the left (start) drawer
     */
    public void onEvent(DrawerState event) {
        if (event.getView() != null && ((DrawerLayout.LayoutParams) event.getView().getLayoutParams()).gravity == Gravity.LEFT) {
            if (event.isAnyDrawerOpen()) {
                // The counter advances on open and the banner refreshes on close, so the switch to
                // the next variant happens while the drawer is hidden.
                bannerManager.incrementLeftMenuBannerShowCounter();
            } else {
                refreshBanner();
            }
        }
    }

    private void refreshBanner() {
        hideAdView();
        // getBannerType comes from SideBanner. The ad view is hidden first, so only the
        // REMARKETING branch makes it visible again.
        switch (getBannerType()) {
            case MEMBERSHIP:
                showBanner(getMembershipBackground(), getMembershipTextId());
                setOnClickListener(membershipClickListener);
                break;
            case FEATURES:
                showBanner(markPaymentTracked(), StringResourceIds.left_menu_banner_feature);
                setOnClickListener(featuresClickListener);
                break;
            // After showAdView, execution continues into the default branch, which hides the
            // container a second time.
            case REMARKETING:
                hideContainer();
                showAdView();
            default:
                hideContainer();
                break;
        }
    }

    protected int markPaymentTracked() {
        return AppDrawables.bg_side_menu_banner_feature;
    }

    private int getMembershipBackground() {
        // Resolves a drawable by name at runtime; with index 3 this looks up
        // bg_side_menu_banner_3. getIdentifier returns 0 when no such resource exists.
        return application.getResources().getIdentifier("bg_side_menu_banner_" + getCurrentIndex(), "drawable", application.getPackageName());
    }

    protected int getMembershipTextId() {
        return application.getResources().getIdentifier("left_menu_banner_membership_" + getCurrentIndex(), "string", application.getPackageName());
    }

    protected int getCurrentIndex() {
        // Maps the counter into 1..cycleCount. With a counter of 7 and cycleCount 5, 7 % 5 = 2,
        // dividing by 1 leaves 2, and adding 1 gives variant 3.
        return bannerManager.getLeftMenuBannerShowCounter() % cycleCount / 1 + 1;
    }

    private void showBanner(int background, int textId) {
        String message = application.getText(textId).toString();
        bannerText.setText(Html.fromHtml(message), TextView.BufferType.SPANNABLE);
        bannerContainer.setBackgroundResource(background);
        bannerContainer.setVisibility(View.VISIBLE);
    }

    private void hideContainer() {
        // bannerContainer is still null when no layout has been inflated yet, such as before
        // login.
        if (bannerContainer != null) {
            bannerContainer.setVisibility(View.GONE);
        }
    }

    @Override
    protected void showRemarketingBanner() {
        // The parent sets up the remarketing view, and it is hidden straight away so that
        // refreshBanner decides whether it shows.
        super.showRemarketingBanner();
        hideAdView();
    }

    private void showAdView() {
        remarketingBanner.setVisibility(View.VISIBLE);
    }

    private void hideAdView() {
        if (remarketingBanner != null) {
            remarketingBanner.setVisibility(View.GONE);
        }
    }
}
