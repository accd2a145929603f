/*
 * Shows the start screen and sets up the Facebook and Google Plus buttons. The email login and
 * email registration links get listeners built with this fragment and its parent, which has to be
 * an AuthFragment. showContent records the visibility last asked for, so a hide or show requested
 * before the view exists is applied once onActivityCreated runs.
 */
package com.galbeto.sdk.ui.fragment.child;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.galbeto.sdk.LayoutIds;
import com.galbeto.sdk.ViewIds;
import com.galbeto.sdk.ui.fragment.AuthFragment;
import com.galbeto.sdk.ui.fragment.BaseSocialFragment;
import com.galbeto.sdk.ui.fragment.ContentDisplayable;

public class StartFragment extends BaseSocialFragment implements ContentDisplayable {

    protected View loginLink;
    protected View registrationLink;

    private boolean showContent = true;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(LayoutIds.fragment_start, container, false);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        initUI();
        super.onActivityCreated(savedInstanceState);
        // Applies a visibility set through hideContent or showContent while there was no view yet.
        if (showContent) {
            showContent();
        } else {
            hideContent();
        }
    }

    @Override
    public void initUI() {
        AuthFragment parent = (AuthFragment) getParentFragment();
        loginLink = getView().findViewById(ViewIds.start_login_with_email);
        registrationLink = getView().findViewById(ViewIds.start_reg_with_email);
        loginLink.setOnClickListener(new LoginLinkClickListener(this, parent));
        registrationLink.setOnClickListener(new RegistrationLinkClickListener(this, parent));
        initFacebookButton();
        initGooglePlusButton();
        // The parent decides whether its animated login layout is set up and shown.
        if (parent.canShowAnimatedLoginLayout()) {
            parent.initLoginAnimationViews();
            parent.showLoginAnimatedLayout();
        }
    }

    public void hideContent() {
        showContent = false;
        // Before the view exists only the flag changes.
        if (getView() != null) {
            getView().findViewById(ViewIds.root_container).setVisibility(View.GONE);
        }
    }

    @Override
    public void showContent() {
        showContent = true;
        if (getView() != null) {
            getView().findViewById(ViewIds.root_container).setVisibility(View.VISIBLE);
        }
    }

    public boolean isContentShown() {
        return showContent;
    }
}
