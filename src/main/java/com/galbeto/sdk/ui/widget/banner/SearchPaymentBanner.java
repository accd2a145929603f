/*
 * A footer banner for search results that appears only while the search manager supplies a
 * non-empty banner action. Its inner banner view starts invisible. updateVisibility shows or
 * removes it directly, while refreshBanner and hideAnimated slide it in and out with 300 ms
 * translationY animations sized by this view's height. The hiding flag and currentAnimator track a
 * running slide-out, and a listener attached to that animation receives its events. While
 * attached, the view listens for payment-URL updates and then runs an optional callback.
 */
package com.galbeto.sdk.ui.widget.banner;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.galbeto.sdk.DatingApplication;
import com.galbeto.sdk.LayoutIds;
import com.galbeto.sdk.StringResourceIds;
import com.galbeto.sdk.ViewIds;
import com.galbeto.sdk.event.PaymentUrlUpdatedEvent;
import com.galbeto.sdk.model.CallbackSimple;

public class SearchPaymentBanner extends LinearLayout {

    private String text;

    DatingApplication application;

    View bannerView;
    private View footerView;
    private Animator currentAnimator;

    boolean hiding;
    private CallbackSimple callback;

    public SearchPaymentBanner(Context context, AttributeSet attrs) {
        super(context, attrs, 0);
        // When inflated from XML, the banner text comes from a fixed string resource.
        setup(context, context.getString(StringResourceIds.payment_banner_search_text));
    }

    public SearchPaymentBanner(DatingApplication application, String text) {
        // Built programmatically, the view uses the application itself as its context.
        super(application);
        setup(application, text);
    }

    public void setup(Context context, String text) {
        application = (DatingApplication) context.getApplicationContext();
        setOrientation(VERTICAL);
        this.text = text;
        View view = inflate(getContext(), LayoutIds.footer_payment_banner, this);
        footerView = view.findViewById(ViewIds.footer_view);
        bannerView = view.findViewById(ViewIds.payment_banner);
        // INVISIBLE keeps the banner's layout space, unlike GONE, and lets refreshBanner slide it
        // in later.
        bannerView.setVisibility(INVISIBLE);
        TextView textView = (TextView) view.findViewById(ViewIds.payment_banner_text);
        textView.setText(this.text);
        view.findViewById(ViewIds.payment_banner_button)
            .setOnClickListener(new SearchPaymentBannerClickListener(this));
    }

    public void updateVisibility() {
        if (hasPaymentUrl()) showBanner();
        else hideBanner();
    }

    private void hideBanner() { bannerView.setVisibility(GONE); }

    private void showBanner() { bannerView.setVisibility(VISIBLE); }

    public void refreshBanner() {
        if (hasPaymentUrl()) {
            // Stops a running slide-out so it does not continue against the slide-in.
            if (currentAnimator != null) currentAnimator.cancel();
            // A banner that is already visible is not animated again. One left INVISIBLE by setup
            // or by onEvent slides in.
            if (bannerView.getVisibility() != View.VISIBLE) slideIn();
        } else {
            bannerView.setVisibility(GONE);
        }
    }

    private void slideIn() {
        if (hiding) getAnimation().cancel();
        // Moves from one full view height below its place up to 0; if the view has not been laid
        // out, the height is 0 and nothing visibly moves.
        ObjectAnimator slideIn = ObjectAnimator.ofFloat(bannerView, "translationY", getHeight(), 0);
        slideIn.setDuration(300);
        slideIn.start();
        bannerView.setVisibility(VISIBLE);
    }

    private void slideOut() {
        // Set before the animation starts, so repeated hideAnimated calls return early while it
        // runs.
        hiding = true;
        ObjectAnimator slideOut = ObjectAnimator.ofFloat(bannerView, "translationY", 0, getHeight());
        slideOut.setDuration(300);
        slideOut.addListener(new SearchPaymentBannerAnimationListener(this));
        // Kept so refreshBanner can cancel the slide-out.
        currentAnimator = slideOut;
        slideOut.start();
    }

    public void hideAnimated() {
        if (hasPaymentUrl()) {
            // A slide-out already running, or a banner that is not visible, needs no new
            // animation.
            if (hiding) return;
            if (bannerView.getVisibility() != VISIBLE) return;
            slideOut();
        } else {
            // Without a payment URL the banner is removed at once, with no animation.
            bannerView.setVisibility(GONE);
        }
    }

    public boolean hasPaymentUrl() {
        return !TextUtils.isEmpty(application.getSearchManager().getBannerAction());
    }

    public void setFooterHeight(int height) {
        // Only changes the layout parameters, so the new height takes effect on the next layout
        // pass.
        footerView.getLayoutParams().height = height;
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Clears any earlier registration before registering again, so repeated attaches do not
        // stack registrations.
        application.getEventBus().unregister(this);
        application.getEventBus().register(this, PaymentUrlUpdatedEvent.class, new Class[0]);
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        application.getEventBus().unregister(this);
    }

    public void onEvent(PaymentUrlUpdatedEvent e) {
        // An empty action removes the banner. Otherwise a GONE banner becomes INVISIBLE, ready for
        // refreshBanner to slide it in, and a visible banner stays as it is.
        if (TextUtils.isEmpty(application.getSearchManager().getBannerAction())) hideBanner();
        else if (bannerView.getVisibility() == GONE) bannerView.setVisibility(INVISIBLE);

        // The callback runs after every update, whichever branch was taken.
        if (callback != null) callback.callback();
    }

    public void setCallback(CallbackSimple callback) {
        this.callback = callback;
    }
}
