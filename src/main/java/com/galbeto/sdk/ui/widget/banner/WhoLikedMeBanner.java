/*
 * Upgrade banner for the who-liked-me screen, hidden until refresh finds that the current user is
 * not paid. Each constructor calls init, which hides the view, inflates its content and sets the
 * background. The inflated upgrade button is wired to WhoLikedMeBannerClickListener.
 */
package com.galbeto.sdk.ui.widget.banner;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import com.galbeto.sdk.DatingApplication;
import com.galbeto.sdk.LayoutIds;
import com.galbeto.sdk.ResourceIds;
import com.galbeto.sdk.ViewIds;

public class WhoLikedMeBanner extends LinearLayout {
    protected DatingApplication application;

    public WhoLikedMeBanner(Context context) {
        super(context);
        init(context);
    }

    public WhoLikedMeBanner(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public WhoLikedMeBanner(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context);
    }

    public void init(Context context) {
        application = (DatingApplication) context.getApplicationContext();
        // Starting hidden keeps the banner out of sight until a caller runs refresh.
        hide();
        inflateContent();
        setBackgroundResource(ResourceIds.WhoLikedMe_Banner_BG);
    }

    protected void inflateContent() {
        View view = inflate(getContext(), LayoutIds.section_who_liked_me_banner, this);
        view.findViewById(ViewIds.upgrade_button).setOnClickListener(new WhoLikedMeBannerClickListener(this));
    }

    public boolean shouldShow() {
        // getCurrentUser is dereferenced directly, so a current user must exist whenever this
        // runs.
        return !application.getUserManager().getCurrentUser().isPaid();
    }

    public void show() {
        setVisibility(View.VISIBLE);
    }

    public void hide() {
        setVisibility(View.GONE);
    }

    public void refresh() {
        if (shouldShow()) {
            show();
        } else {
            hide();
        }
    }
}
