/*
 * Shows chat, wink and favorite buttons for a single profile. Construction resolves the mediator
 * and user manager, inflates the layout and gives all three buttons one shared click listener. A
 * profile must then come through bind or bindProfile, and a tracking category must be set before a
 * tracked click, because each handler logs an event before acting. Favorite toggles friendship
 * through the user manager, chat opens a conversation through the mediator, and wink sends a
 * request whose result returns through onRPCAction while the view is attached. A blocked profile
 * keeps the whole row hidden.
 */
package com.galbeto.sdk.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.CheckBox;
import android.widget.Checkable;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.Toast;

import com.galbeto.sdk.AppDrawables;
import com.galbeto.sdk.DatingApplication;
import com.galbeto.sdk.LayoutIds;
import com.galbeto.sdk.StringResourceIds;
import com.galbeto.sdk.ViewIds;
import com.galbeto.sdk.manager.UserManager;
import com.galbeto.sdk.model.GATracking;
import com.galbeto.sdk.ui.FragmentMediator;

import tn.phoenix.api.actions.rpc.SendWinkAction;
import tn.phoenix.api.models.data.profile.Buttons;
import tn.phoenix.api.models.data.profile.Profile;

public class SearchUserActionsSection extends FrameLayout {

    private FragmentMediator mediator;

    private GATracking.Category trackingCategory;

    View chatButton;
    View winkButton;
    View favoriteButton;
    /**
     * The profile that every click handler and onRPCAction act on. bindProfile sets it.
     */
    protected Profile profile;

    private DatingApplication application;
    protected UserManager userManager;

    public SearchUserActionsSection(final Context context, final AttributeSet attrs) {
        super(context, attrs);
        initialize(context, attrs);
    }

    protected void initialize(final Context context, final AttributeSet attrs) {
        application = (DatingApplication) context.getApplicationContext();
        initDependencies();
        inflateLayout();
        initViews();
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Clearing earlier registrations before adding one means repeated attaches leave a single
        // wink registration.
        application.getNetworkManager().unregisterAllRPCActions(this);
        application.getNetworkManager().registerRPCAction(this, SendWinkAction.class);
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // While detached, wink results are no longer delivered to this view.
        application.getNetworkManager().unregisterAllRPCActions(this);
    }

    private void initDependencies() {
        application = (DatingApplication) getContext().getApplicationContext();
        mediator = application.getFragmentMediator();
        userManager = application.getUserManager();
    }

    protected void initViews() {
        chatButton = findViewById(ViewIds.user_action_chat);
        chatButton.setOnClickListener(clickListener);
        winkButton = findViewById(ViewIds.user_action_wink);
        winkButton.setOnClickListener(clickListener);
        favoriteButton = findViewById(ViewIds.user_action_favorite);
        favoriteButton.setOnClickListener(clickListener);
    }

    private View.OnClickListener clickListener = new SearchUserActionsClickListener(this);

    protected void onWinkClicked(View winkButton) {
        // A disabled button marks a wink already sent; clicks on it are ignored and not tracked.
        if (winkButton.isEnabled()) {
            application.getTrackingManager().trackEvent(requireTrackingCategory(winkButton), GATracking.Action.CLICK,
                    GATracking.Label.USER_ACTION_WINK);
            // The outcome arrives as a SendWinkAction in onRPCAction, which matches it to this
            // profile by id.
            application.getNetworkManager().sendWink2(profile);
        }
    }

    private void inflateLayout() {
        inflate(application, getLayoutResId(), this);
    }

    protected int getLayoutResId() {
        return LayoutIds.section_search_user_actions;
    }

    protected void onChatClicked(View view) {
        application.getTrackingManager().trackEvent(requireTrackingCategory(view), GATracking.Action.CLICK,
                GATracking.Label.USER_ACTION_CHAT);
        mediator.showChatWithProfile(profile);
    }

    protected void onFavoriteClicked(View favoriteButton) {
        application.getTrackingManager().trackEvent(requireTrackingCategory(favoriteButton), GATracking.Action.CLICK,
                GATracking.Label.USER_ACTION_FAVORITE);

        // The current friendship state is read, flipped through the user manager, and shown on the
        // button right away as the new state.
        if (userManager.isFriend(profile)) {
            userManager.removeFriend(profile);
            updateFavoriteState(false);
        } else {
            userManager.addFriend(profile);
            updateFavoriteState(true);
        }

    }

    /**
     * Every button kind gets the selected state. A CheckBox is also checked, and its label
     * switches to the action a press would take next: remove when the profile is a favorite, add
     * otherwise.
     */
    private void updateFavoriteState(boolean favorite) {
        favoriteButton.setSelected(favorite);
        if (favoriteButton instanceof CheckBox) {
            int text = favorite ? StringResourceIds.user_profile_activity_remove_from_favorite
                    : StringResourceIds.user_profile_activity_favorite;
            ((CheckBox) favoriteButton).setText(text);
            ((CheckBox) favoriteButton).setChecked(favorite);
        }
    }

    /**
     * True means a wink can still be sent, so the button is enabled, clickable, and neither
     * selected nor checked. False marks the wink as sent.
     */
    private void updateWinkState(boolean wink) {
        winkButton.setEnabled(wink);
        winkButton.setClickable(wink);
        winkButton.setSelected(!wink);
        if (winkButton instanceof Checkable) {
            ((Checkable) winkButton).setChecked(!wink);
        }
        if (winkButton instanceof ImageButton) {
            int winkIcon = wink ? AppDrawables.ic_action_wink : AppDrawables.ic_action_wink_pressed;
            ((ImageButton) winkButton).setImageResource(AppDrawables.ic_user_action_wink_selector);
        }
    }

    public void setTrackingCategory(GATracking.Category trackingCategory) {
        this.trackingCategory = trackingCategory;
    }

    /**
     * Throws IllegalStateException when no category is set, so a missing setTrackingCategory or
     * bind call shows up on the first tracked click.
     */
    private GATracking.Category requireTrackingCategory(View view) {
        if (trackingCategory == null) {
            throw new IllegalStateException("Tracking category must be defined");
        }
        return trackingCategory;
    }

    public void bind(GATracking.Category trackingCategory, Profile profile) {
        this.trackingCategory = trackingCategory;
        bindProfile(profile);
    }
    /**
     * The profile must not be null, because isBlockedUser is called on it directly.
     */
    public void bindProfile(Profile profile) {
        this.profile = profile;
        if (this.profile.isBlockedUser()) {
            setVisibility(GONE);
        } else {
            setVisibility(VISIBLE);
            boolean friend = userManager.isFriend(this.profile);
            updateFavoriteState(friend);

            final Buttons buttons = this.profile.getButtons();
            if (buttons != null) {
                // The wink stays sendable only while the profile's wink is not activated. With no
                // buttons data, the wink state is left as it was.
                updateWinkState(!buttons.getWink().isActivated());
            }
        }
    }

    @Override
    public void setVisibility(int visibility) {
        // GONE is always applied. Any other visibility is applied only while a non-blocked profile
        // is bound, so an unbound or blocked row cannot be shown from outside.
        if (visibility == GONE || (profile != null && !profile.isBlockedUser())) {
            super.setVisibility(visibility);
        }
    }

    public void onRPCAction(SendWinkAction action) {
        final Profile tag = (Profile) action.getTag();
        // Only a result whose tagged profile has this profile's id is handled; any other result is
        // ignored.
        if (tag != null && tag.getId().equals(profile.getId())) {
            boolean isSuccess = action.isSuccess();
            if (profile.getButtons() != null) {
                // The result is stored on the profile, so a later bindProfile shows the same wink
                // state.
                profile.getButtons().getWink().setActivated(isSuccess);
            }
            // Success leaves the button disabled, while failure re-enables it so the user can try
            // again.
            updateWinkState(!isSuccess);
            int message = isSuccess ?
                    StringResourceIds.wink_sent_content : StringResourceIds.wink_not_sent_content;
            Toast.makeText(application, message, Toast.LENGTH_SHORT).show();
        }
    }
}
