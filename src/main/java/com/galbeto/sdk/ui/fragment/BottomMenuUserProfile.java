/*
 * Drives the action bar under a user's profile: message, wink, favorites and info buttons, each
 * wired in initUI to a listener that receives this fragment. The profile arrives as a parcelable
 * argument in onCreate, or later through setUser or bindUser. onActivityCreated binds it, setting
 * the wink and favorites buttons from the profile's button data and the user manager's friend
 * check. isMenuVisible keeps the last requested visibility, so a request made before the view
 * exists is applied there. Subclasses can change the inflated layout through getLayoutId.
 */
package com.galbeto.sdk.ui.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.galbeto.sdk.LayoutIds;
import com.galbeto.sdk.StringResourceIds;
import com.galbeto.sdk.ViewIds;
import com.galbeto.sdk.manager.UserManager;
import com.galbeto.sdk.ui.widget.NavigationButton;

import java.util.ArrayList;
import java.util.List;

import tn.phoenix.api.models.data.profile.Profile;

public class BottomMenuUserProfile extends BaseBottomMenuFragment {

    protected NavigationButton buttonActionMessage;
    protected NavigationButton buttonActionWink;
    protected NavigationButton buttonActionFavorites;
    protected NavigationButton buttonActionInfo;
    private List<View> menuItems = new ArrayList<View>(5);

    Profile user;
    UserManager userManager;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Bundle arguments = getArguments();
        // The key is the fully qualified name of Profile; without it user stays null until setUser
        // or bindUser supplies one.
        if (arguments != null && arguments.containsKey(Profile.class.getName())) {
            user = (Profile) arguments.getParcelable(Profile.class.getName());
        }
        userManager = application.getUserManager();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        return inflater.inflate(getLayoutId(), container, false);
    }

    /**
     * An override must return a layout holding all four button ids that initUI looks up.
     */
    protected int getLayoutId() {
        return LayoutIds.fragment_bottom_menu_user_profile;
    }

    @Override
    protected List<View> getMenuViews() {
        if (menuItems.size() == 0) {
            menuItems.add(buttonActionMessage);
            menuItems.add(buttonActionWink);
            menuItems.add(buttonActionFavorites);
            menuItems.add(buttonActionInfo);
        }
        return menuItems;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // If initUI has not yet assigned the wink button, bindUser only stores the profile and
        // leaves the buttons untouched.
        if (user != null) {
            bindUser(user);
        }
        // Applies a visibility that setViewVisible may have recorded while getView() was still
        // null.
        setViewVisible(isMenuVisible);
    }


    public void bindUser(Profile user) {
        this.user = user;
        // The non-short-circuit & evaluates user.getButtons() in both cases, so user must not be
        // null.
        boolean isSafeAndHasButtons = (buttonActionWink != null) & (user.getButtons() != null);
        if (isSafeAndHasButtons) {
            // An activated wink leaves the button selected and disabled, so it can't be sent again
            // from this menu.
            setWinkButtonState(user.getButtons().getWink().isActivated());
            setFavoritesButtonState(application.getUserManager().isFriend(user));
        }
    }

    @Override
    protected void initUI() {
        buttonActionMessage = (NavigationButton) getView().findViewById(ViewIds.action_button_message);
        buttonActionMessage.setOnClickListener(sendMessageClickListener);

        buttonActionWink = (NavigationButton) getView().findViewById(ViewIds.action_button_wink);
        buttonActionWink.setOnClickListener(sendWinkClickListener);

        buttonActionFavorites = (NavigationButton) getView().findViewById(ViewIds.action_button_favorites);
        buttonActionFavorites.setOnClickListener(addToFavoritesClickListener);

        buttonActionInfo = (NavigationButton) getView().findViewById(ViewIds.action_button_about);
        buttonActionInfo.setOnClickListener(openInfoClickListener);
    }
    /**
     * Field initializers run at construction, before any lifecycle callback, so these listeners
     * exist when initUI assigns them.
     */
    private View.OnClickListener sendMessageClickListener = new SendMessageClickListener(
            this);
    private View.OnClickListener sendWinkClickListener = new WinkClickListener(
            this);
    private View.OnClickListener addToFavoritesClickListener = new FriendToggleClickListener(
            this);
    private View.OnClickListener openInfoClickListener = new AboutMeTabClickListener(
            this);



    @Override
    public void onStop() {
        super.onStop();
        application.getEventBus().unregister(this);
    }

    public void setFavoritesButtonState(boolean isAdded) {
        buttonActionFavorites.setSelected(isAdded);
        // Selected means already a favorite, so the label offers removal; otherwise it offers
        // adding.
        if (isAdded) {
            buttonActionFavorites
                    .setLabelResource(StringResourceIds.user_profile_activity_remove_from_favorite);
        } else {
            buttonActionFavorites
                    .setLabelResource(StringResourceIds.user_profile_activity_favorite);
        }
    }

    public void setWinkButtonState(boolean isChecked) {
        buttonActionWink.setSelected(isChecked);
        buttonActionWink.setEnabled(!isChecked);
    }

    public void setInfoButtonState(boolean isChecked) {
        // Unlike the wink and favorites setters, this one tolerates being called before initUI.
        if (buttonActionInfo != null)
            buttonActionInfo.setSelected(isChecked);
    }

    private boolean isMenuVisible = true;

    /**
     * Only stores the profile; the buttons are refreshed when bindUser runs.
     */
    public void setUser(Profile user) {
        this.user = user;
    }

    public void setViewVisible(boolean isVisible) {
        isMenuVisible = isVisible;
        // INVISIBLE keeps the menu's space in the layout, unlike GONE.
        if (getView() != null)
            getView().setVisibility(isVisible ? View.VISIBLE : View.INVISIBLE);
    }
}
