/*
 * Bottom bar for the like-or-not screen with like, profile and skip buttons. initUI looks up each
 * button, attaches its click listener, hides labels when a boolean resource says so, and posts a
 * TutorialEvent. getMenuViews hands the buttons to the base bottom menu class as a list built
 * once, in the order like, profile, skip.
 */
package com.galbeto.sdk.ui.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.galbeto.sdk.BoolResources;
import com.galbeto.sdk.LayoutIds;
import com.galbeto.sdk.ViewIds;
import com.galbeto.sdk.event.TutorialEvent;
import com.galbeto.sdk.ui.widget.NavigationButton;

import java.util.ArrayList;
import java.util.List;

public class BottomMenuLikeOrNot extends BaseBottomMenuFragment {

    /**
     * Created in onCreate and filled on the first getMenuViews call; it is never rebuilt
     * afterwards.
     */
    protected List<View> menuItems;

    private NavigationButton profileButton;
    private NavigationButton likeButton;
    private NavigationButton skipButton;

    /**
     * Each listener is created with this fragment and attached to its button in initUI.
     */
    protected View.OnClickListener profileButtonClickListener = new BottomMenuLikeOrNotClickListener(this);

    protected View.OnClickListener likeButtonClickListener = new LikeButtonClickListener(this);

    protected View.OnClickListener skipButtonClickListener = new SkipButtonClickListener(this);

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        menuItems = new ArrayList<>();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(LayoutIds.fragment_bottom_menu_like_or_not, container, false);
    }

    @Override
    protected void initUI() {
        initProfileButton();

        likeButton = (NavigationButton) getView().findViewById(ViewIds.like_or_not_button_like);
        likeButton.setOnClickListener(likeButtonClickListener);

        skipButton = (NavigationButton) getView().findViewById(ViewIds.like_or_not_button_skip);
        skipButton.setOnClickListener(skipButtonClickListener);

        // Labels hide only when the like_or_not_hide_menu_labels resource is true.
        if (shouldHideLabels()) {
            if (profileButton != null) {
                profileButton.hideLabel();
            }

            likeButton.hideLabel();
            skipButton.hideLabel();
        }
        // the like-or-not screen shows its tutorial over these buttons
        eventBus.post(new TutorialEvent());
    }

    /**
     * Overridable; the null checks in initUI and getMenuViews let an override leave profileButton
     * unset.
     */
    protected void initProfileButton() {
        profileButton = (NavigationButton) getView().findViewById(ViewIds.like_or_not_button_profile);
        profileButton.setOnClickListener(profileButtonClickListener);
    }

    protected boolean shouldHideLabels() {
        return getResources().getBoolean(BoolResources.like_or_not_hide_menu_labels);
    }

    @Override
    protected List<View> getMenuViews() {
        // An empty list triggers the build, so this must run after initUI or the list would keep
        // null views.
        if (menuItems.size() == 0) {
            menuItems.add(likeButton);

            if (profileButton != null) {
                menuItems.add(profileButton);
            }

            menuItems.add(skipButton);
        }
        return menuItems;
    }
}
