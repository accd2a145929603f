/*
 * A vertical banner, hidden at construction, that shows a fixed HTML-formatted string. Clicks on
 * the payment button and on the banner itself both go to one listener. setText controls
 * visibility: null or empty text hides the banner, and any other text shows it.
 */
package com.galbeto.sdk.ui.widget.banner;

import android.content.Context;
import android.text.Html;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.galbeto.sdk.LayoutIds;
import com.galbeto.sdk.StringResourceIds;
import com.galbeto.sdk.ViewIds;

public class LookingForBanner extends LinearLayout {

    String text;
    private TextView bannerText;
    private View paymentButton;

    private OnClickListener clickListener = new LookingForBannerClickListener(this);


    public LookingForBanner(Context context) {
        super(context);
        initView();
    }

    public LookingForBanner(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public LookingForBanner(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initView();
    }

    private void initView() {
        setOrientation(VERTICAL);
        inflate(getContext(), LayoutIds.banner_user_profile_looking_for, this);
        // Starts hidden, so it appears only after setText receives non-empty text.
        setVisibility(GONE);

        paymentButton = findViewById(ViewIds.payment_button);
        paymentButton.setOnClickListener(clickListener);
        setOnClickListener(clickListener);

        bannerText = (TextView) findViewById(ViewIds.banner_text);
        // The text view is optional in the inflated layout, while the payment button above must be
        // present.
        if (bannerText != null) {
            String text = getResources().getString(StringResourceIds.banner_looking_for);
            bannerText.setText(Html.fromHtml(text));
        }
    }

    public void setText(String text) {
        this.text = text;
        // TextUtils.isEmpty is true for both null and "", so either value hides the banner.
        setVisibility(TextUtils.isEmpty(text) ? GONE : VISIBLE);
    }

    public void hide() {
        setVisibility(GONE);
    }

}
