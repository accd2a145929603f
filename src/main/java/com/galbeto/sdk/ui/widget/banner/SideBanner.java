/*
 * Fills the side menu's banner slot with one content chosen from the current user's state: a
 * membership banner for unpaid users, a remarketing image when the menu zone has remarketing
 * banners, or a features banner when a side-menu features banner is pending. Otherwise the slot
 * stays empty. updateBanner clears and rebuilds the children; it runs at construction when logged
 * in, and again on payment, feature and banner-hidden events while attached. billingManager is
 * assigned only on attach, so the click handlers that use it require an attached view.
 */
package com.galbeto.sdk.ui.widget.banner;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.galbeto.sdk.AppDrawables;
import com.galbeto.sdk.DatingApplication;
import com.galbeto.sdk.LayoutIds;
import com.galbeto.sdk.ViewIds;
import com.galbeto.sdk.event.BannerDismissEvent;
import com.galbeto.sdk.event.BannerHiddenEvent;
import com.galbeto.sdk.event.FeaturesUpdatedEvent;
import com.galbeto.sdk.event.PaymentStatusChangedEvent;
import com.galbeto.sdk.manager.BillingManager;
import com.galbeto.sdk.model.GATracking;
import com.galbeto.sdk.remarketing.BannerImageView;
import com.galbeto.sdk.remarketing.RemarketingZone;

import tn.phoenix.api.models.data.profile.Gender;

public class SideBanner extends RelativeLayout {

    protected DatingApplication application;

    /**
     * Both listeners are created with this banner, before init runs.
     */
    protected View.OnClickListener membershipClickListener = new SideBannerMembershipClickListener(this);

    protected View.OnClickListener featuresClickListener = new SideBannerClickListener(this);

    /**
     * Assigned from the active user manager in onAttachedToWindow; it stays null until then.
     */
    protected BillingManager billingManager;

    protected BannerImageView remarketingBanner;

    public SideBanner(Context context) {
        super(context);
        init(context);
    }

    public SideBanner(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public SideBanner(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context);
    }

    protected void init(Context context) {
        application = (DatingApplication) context.getApplicationContext();
        // When not logged in, the slot stays empty until one of the subscribed events triggers
        // updateBanner.
        if (application.getNetworkManager().isLoggedIn()) updateBanner();
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Clears any earlier registration first, so repeated attaches do not stack registrations.
        application.getEventBus().unregister(this);
        application.getEventBus()
                   .register(this, PaymentStatusChangedEvent.class, new Class[]{FeaturesUpdatedEvent.class, BannerHiddenEvent.class});
        this.billingManager = application.getActiveUserManager();
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        application.getEventBus().unregister(this);
    }

    protected void updateBanner() {
        // Clears the previous content first, including any remarketing image, so variants never
        // stack.
        removeAllViews();
        // getBannerType always returns a value; EMPTY falls to the default case and leaves the
        // view with no children.
        switch (getBannerType()) {
            case MEMBERSHIP:
                showMembershipBanner();
                break;
            case REMARKETING:
                showRemarketingBanner();
                break;
            case FEATURES:
                showFeaturesBanner();
                break;
            default:
                break;
        }
    }

    protected void showMembershipBanner() {
        // With this view passed as the root, inflate returns the root itself, so the background
        // lookup searches the whole banner.
        View membershipBanner = inflate(getContext(), LayoutIds.banner_membership, this);
        // The click listener goes on the container, so a click anywhere on the banner triggers it.
        setOnClickListener(membershipClickListener);
        // A male user gets the male selector; any other gender gets the female one.
        setBannerBackground(membershipBanner,
                            application.getUserManager().getCurrentUser().getGender().equals(Gender.MALE)
                            ? AppDrawables.bg_banner_payment_page_male_selector
                            : AppDrawables.bg_banner_payment_page_female_selector);
    }

    protected void showRemarketingBanner() {
        // A new image view is created on each rebuild and kept in remarketingBanner.
        remarketingBanner = new BannerImageView(getContext());
        remarketingBanner.setAdjustViewBounds(true);
        addView(remarketingBanner);
        // The image is loaded by the remarketing manager for the MENU zone into the view just
        // added.
        application.getRemarketingManager().loadBanner(remarketingBanner, RemarketingZone.MENU);
    }

    protected void showFeaturesBanner() {
        View featuresBanner = inflate(getContext(), LayoutIds.banner_buy_features, this);
        setOnClickListener(featuresClickListener);
        setBannerBackground(featuresBanner,
                            application.getUserManager().getCurrentUser().getGender().equals(Gender.MALE)
                            ? AppDrawables.bg_banner_buy_features_male_selector
                            : AppDrawables.bg_banner_buy_features_female_selector);
    }

    private void setBannerBackground(View banner, int backgroundResId) {
        ((ImageView) banner.findViewById(ViewIds.banner_background))
                .setImageResource(backgroundResId);
    }

    /**
     * Does nothing unless a side-menu banner is pending. Otherwise it tracks the membership open,
     * posts a dismiss event and then marks the banner as opened.
     */
    protected void onMembershipClicked() {
        if (!isTrackingAllowed()) return;
        application.getActiveUserManager().trackOpenPayment(GATracking.Label.PAYMENT_LEFT_MENU_FULL_MEMBERSHIP);
        application.getEventBus().post(BannerDismissEvent.create());
        markPaymentTracked();
    }

    protected void onFeaturesClicked() {
        // This general event is tracked on every click, even when the check below returns early.
        application.getTrackingManager().trackEvent(GATracking.Category.PAYMENT, GATracking.Action.OPEN,
                                  GATracking.Label.LEFT_MENU);
        if (!isTrackingAllowed()) return;
        application.getEventBus().post(BannerDismissEvent.create());
        markPaymentTracked();
        // The labelled open-payment event is tracked last, after the banner has been marked as
        // opened.
        billingManager.trackOpenPayment(GATracking.Label.PAYMENT_LEFT_MENU_FEATURES);
    }

    public void onEvent(PaymentStatusChangedEvent e) {
        updateBanner();
    }

    public void onEvent(FeaturesUpdatedEvent e) {
        updateBanner();
    }

    public void onEvent(BannerHiddenEvent e) {
        updateBanner();
    }

    private boolean isTrackingAllowed() {
        // Both this check and markPaymentTracked use the side-menu type taken from the billing
        // manager.
        return billingManager.hasBanner(billingManager.getSideMenuType());
    }

    private void markPaymentTracked() {
        billingManager.openBanner(billingManager.getSideMenuType());
    }

    /**
     * Priority runs membership, then remarketing, then features. For example, a paid user with
     * remarketing banners and a pending side-menu banner gets REMARKETING, and a missing user gets
     * EMPTY.
     */
    protected SideBannerType getBannerType() {
        if (application.getUserManager().getCurrentUser() == null) return SideBannerType.EMPTY;
        if (!application.getUserManager().getCurrentUser().isPaid()) return SideBannerType.MEMBERSHIP;
        if (application.getRemarketingManager().hasBanners(RemarketingZone.MENU)) return SideBannerType.REMARKETING;
        if (application.getActiveUserManager().hasBanner(com.galbeto.sdk.manager.BannerType.SIDE_MENU)) return SideBannerType.FEATURES;
        return SideBannerType.EMPTY;
    }
}
