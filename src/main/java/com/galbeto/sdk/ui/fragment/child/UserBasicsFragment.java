/*
 * Shows the basic profile header for one user: avatar, a login and age line, location, an optional
 * description, and a placeholder icon when there are no photos. A user may be bound before or
 * after the view exists. bindUser fills the views only once the fragment is added and has a view,
 * and onViewCreated fills them for a user bound earlier. From onStart to onStop the fragment is
 * registered for ProfileAction results and as a bottom menu offset listener, and a successful
 * ProfileAction refills the views. Subclasses can change the photo shown and the avatar click
 * through setUserPhoto and getAvatarClickListener.
 */
package com.galbeto.sdk.ui.fragment.child;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.galbeto.sdk.AppDrawables;
import com.galbeto.sdk.DatingApplication;
import com.galbeto.sdk.LayoutIds;
import com.galbeto.sdk.StringResourceIds;
import com.galbeto.sdk.ViewIds;
import com.galbeto.sdk.ui.OnPositionSelectedListener;
import com.galbeto.sdk.ui.widget.ProgressImageSwitcher;

import tn.phoenix.api.actions.ProfileAction;
import tn.phoenix.api.models.data.profile.Gender;
import tn.phoenix.api.models.data.profile.Profile;

public class UserBasicsFragment extends Fragment {

    /**
     * For login user1 and age 30 the line reads "user1, 30".
     */
    private final String NAME_FORMAT = "%s, %s";

    private ProgressImageSwitcher userAvatar;

    private TextView userName;

    private TextView userLocation;

    private TextView userDescription;

    private ImageView emptyViewIcon;

    private View photoShadow;

    protected Profile user;

    protected DatingApplication application;

    /**
     * Built at construction with this fragment, then added in onStart and removed in onStop.
     */
    private OnPositionSelectedListener layoutListener = new UserBasicsLayoutListener(this);

    View footerDummy;

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
            @Nullable Bundle savedInstanceState) {
        return inflater.inflate(LayoutIds.fragment_user_basics, container, false);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initUI();

        // Covers a user bound before the view was created.
        if (user != null) {
            initViews();
        }
    }

    protected void setUserPhoto() {
        userAvatar.setFullSizePhoto(user.getPrimaryPhoto());
    }

    protected View.OnClickListener getAvatarClickListener() {
        return new AvatarClickListener(this);
    }

    public void bindUser(Profile user) {
        this.user = user;
        // Without a view the user is only stored, and onViewCreated fills the views later.
        if (isAdded() && getView() != null) {
            initViews();
        }
    }

    private void initProgressImage() {
        // Any gender other than MALE, including none, gets the female placeholder.
        int resId = user.getGender() == Gender.MALE ? AppDrawables.ic_basics_loading_dummy_male
                : AppDrawables.ic_basics_loading_dummy_female;
        emptyViewIcon.setImageResource(resId);
        userAvatar.setProgressImageResource(resId);
    }

    private void initUI() {
        // Set here from the view's context because onViewCreated, which may call initViews, runs
        // before onActivityCreated assigns application.
        application = (DatingApplication) getView().getContext().getApplicationContext();
        userName = (TextView) getView().findViewById(ViewIds.user_name);
        userLocation = (TextView) getView().findViewById(ViewIds.user_location);
        userDescription = (TextView) getView().findViewById(ViewIds.user_description);
        footerDummy = getView().findViewById(ViewIds.bottom_menu_dummy);
        emptyViewIcon = (ImageView) getView().findViewById(ViewIds.empty_view);
        photoShadow = getView().findViewById(ViewIds.photo_shadow);
        userAvatar = (ProgressImageSwitcher) getView().findViewById(ViewIds.user_avatar);
        userAvatar.setOnClickListener(getAvatarClickListener());
        userAvatar.setProgressText(StringResourceIds.loading);
    }

    protected void initViews() {
        photoShadow.setVisibility(View.VISIBLE);
        userName.setText(String.format(NAME_FORMAT, user.getLogin(), user.getAge()));
        userLocation.setText(user.getLocationString());
        String description = user.getDescription();
        // TextUtils.isEmpty treats null and empty text alike, so the description is hidden in both
        // cases.
        if (TextUtils.isEmpty(description)) {
            userDescription.setVisibility(View.GONE);
        } else {
            userDescription.setText(description);
            userDescription.setVisibility(View.VISIBLE);
        }

        initProgressImage();
        checkEmptyViewVisibility();
        // Private mode is turned off when the shown profile belongs to the current user.
        userAvatar.setPrivateEnabled(!application.getUserManager().isCurrentUser(user));
        // The placeholder and empty icon are set before the photo is requested.
        setUserPhoto();
    }

    protected void setEmptyViewVisibility(boolean visibile) {
        // Guarded so that a call before initUI does nothing.
        if (emptyViewIcon != null) {
            int visibility = visibile ? View.VISIBLE : View.GONE;
            emptyViewIcon.setVisibility(visibility);
        }
    }

    protected void checkEmptyViewVisibility() {
        // A null or empty photo list shows the placeholder icon.
        setEmptyViewVisibility(user.getPhotos() == null || user.getPhotos().isEmpty());
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        application = ((DatingApplication) getActivity().getApplication());
    }

    @Override
    public void onStart() {
        super.onStart();
        // Registered in onStart and removed in onStop, so listening lasts only while the fragment
        // is started.
        application.getNetworkManager().registerServerAction(this, ProfileAction.class);
        application.getFragmentMediator().addBottomMenuOffsetListener(layoutListener);
    }

    @Override
    public void onStop() {
        super.onStop();
        application.getNetworkManager().unregisterAllServerActions(this);
        application.getFragmentMediator().removeBottomMenuOffsetListener(layoutListener);
    }

    public void onServerAction(ProfileAction action) {
        // Refills the views from the bound user, if one has been bound.
        if (action.isSuccess() && user != null) {
            initViews();
        }
    }
}
