/*
 * Shows a payment banner on the like-or-not screen. Its background and text depend on whether the
 * current user is unpaid or still has a like-or-not features banner pending; with neither, it
 * hides itself. While attached, it listens on the application event bus for payment-status and
 * feature updates and refreshes on each one. show makes it visible, refreshes it and records an
 * open-payment tracking label for the current state, and every child view sends its clicks to one
 * shared listener.
 */
package com.galbeto.sdk.ui.widget.banner;

import android.content.Context;
import android.text.Html;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.galbeto.sdk.DatingApplication;
import com.galbeto.sdk.LayoutIds;
import com.galbeto.sdk.ViewIds;
import com.galbeto.sdk.event.FeaturesUpdatedEvent;
import com.galbeto.sdk.event.PaymentStatusChangedEvent;
import com.galbeto.sdk.manager.BannerType;
import com.galbeto.sdk.model.GATracking;

public class LikeOrNotPaymentBanner extends RelativeLayout {

    private TextView textView;
    private ImageView backgroundView;
    private DatingApplication application;

    /**
     * Field initialisers run before the constructor body, so this listener already exists when
     * initView attaches it.
     */
    private OnClickListener clickListener = new LikeOrNotBannerClickListener(this);

    public LikeOrNotPaymentBanner(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Registers PaymentStatusChangedEvent together with FeaturesUpdatedEvent, matching the two
        // onEvent overloads below.
        application.getEventBus().register(this, PaymentStatusChangedEvent.class, new Class[]{FeaturesUpdatedEvent.class});
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        application.getEventBus().unregister(this);
    }

    private void initView(Context context) {
        inflate(getContext(), LayoutIds.banner_like_or_not, this);
        textView = (TextView) findViewById(ViewIds.payment_banner_text);
        backgroundView = (ImageView) findViewById(ViewIds.banner_background);

        // Set before anything reads it; refresh, trackState and getBannerState all depend on it.
        application = (DatingApplication) context.getApplicationContext();
        attachClickListeners(this);
    }

    // Makes every child view, at any depth, open the banner on click
    private void attachClickListeners(ViewGroup viewGroup) {
        // Only descendants get the listener; the banner root itself does not.
        for (int i = 0; i < viewGroup.getChildCount(); i++) {
            View child = viewGroup.getChildAt(i);
            attachClickListener(child);
            if (child instanceof ViewGroup) attachClickListeners((ViewGroup) child);
        }
    }

    private void attachClickListener(View view) {
        view.setOnClickListener(clickListener);
    }

    public void refresh() {
        BannerState state = getBannerState();

        if (state != null) {
            backgroundView.setImageResource(state.backgroundResId);
            String text = getResources().getString(state.textResId);

            // The string resource is read as HTML, so markup in it is rendered as styled text.
            textView.setText(Html.fromHtml(text));
        } else {
            // refresh can hide the banner but never shows it again; only show sets it visible.
            hide();
        }
    }

    /**
     * The order matters. If no state applies, refresh hides the view right after it was made
     * visible, and trackState then returns without tracking.
     */
    public void show() {
        setVisibility(View.VISIBLE);
        refresh();
        trackState();
    }

    public void hide() {
        setVisibility(View.GONE);
    }

    private void trackState() {
        BannerState state = getBannerState();
        if (state == null) {
            return;
        }
        switch (state) {
            // Each state maps to its own open-payment label; a null state never reaches this
            // switch.
            case MEMBERSHIP:
                application.getActiveUserManager().trackOpenPayment(GATracking.Label.PAYMENT_LIKEORNOT_FULL_MEMBERSHIP);
                break;
            case FEATURES:
                application.getActiveUserManager().trackOpenPayment(GATracking.Label.PAYMENT_LIKEORNOT_FEATURES);
                break;
            default:
                break;
        }
    }

    public void onEvent(PaymentStatusChangedEvent e) {
        refresh();
    }

    public void onEvent(FeaturesUpdatedEvent e) {
        refresh();
    }

    public void dismiss() {
        // Opens the banner's payment page; the view is neither hidden nor refreshed here.
        application.getActiveUserManager().openBanner(BannerType.LIKE_OR_NOT);
    }

    protected BannerState getBannerState() {
        // Membership is checked first. An unpaid user gets MEMBERSHIP even with a like-or-not
        // banner pending, while a paid user with one pending gets FEATURES.
        if (!application.getUserManager().getCurrentUser().isPaid()) return BannerState.MEMBERSHIP;
        if (application.getActiveUserManager().hasBanner(BannerType.LIKE_OR_NOT)) return BannerState.FEATURES;
        return null;
    }
}
