/*
 * Shows the current user's photos in a child grid fragment, with an empty view when there are
 * none. onActivityCreated injects the layout and runs init, which copies the cached profile's
 * photos into photoEntries, may start a profile reload, attaches the grid, shows a one-shot upload
 * dialog when the arguments ask for it, and sizes the empty view. Between onStart and onStop the
 * fragment gets bus events and ProfileAction results. A successful own-profile load re-reads the
 * photos and pushes them into the grid. Subclasses can swap the layout, the grid fragment and
 * whether the upload prompts are used.
 */
package com.galbeto.sdk.ui.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.Toast;

import com.galbeto.sdk.LayoutIds;
import com.galbeto.sdk.StringResourceIds;
import com.galbeto.sdk.ViewIds;
import com.galbeto.sdk.event.BottomMenuShownEvent;
import com.galbeto.sdk.event.DirectionHolder;
import com.galbeto.sdk.event.PhotoListHolder;
import com.galbeto.sdk.event.UserProfileRequestedEvent;
import com.galbeto.sdk.event.photo.PhotoAddedEvent;
import com.galbeto.sdk.event.photo.PhotoRemovedEvent;
import com.galbeto.sdk.event.photo.ProfileSubscriptionEvent;
import com.galbeto.sdk.model.GATracking;

import java.util.ArrayList;
import java.util.List;

import tn.phoenix.api.actions.ProfileAction;
import tn.phoenix.api.models.data.Photo;
import tn.phoenix.api.models.data.profile.Profile;

/**
 * Show photos of current user.
 */
public class OwnProfilePhotosFragment extends BaseContentFragment {
	
	/**
	 * Argument key read by init; when true, the upload dialog is shown once.
	 */
	public static final String EXTRA_KEY_SHOW_UPLOAD_DIALOG = "extra_key_show_upload_dialog";

	@Override
	public String getTagForFragment() {
		return FRAGMENT_TAG;
	}

	private final String FRAGMENT_TAG = "own_profile_photos_fragment";
	private final String UPLOAD_DIALOG_TAG = "upload_dialog_tag";

	protected Profile user;
	protected SquareUserPhotoGridFragment photosFragment;
	protected View emptyView;

    /**
     * Pending request taken from the arguments; init clears it after showing the dialog so a later
     * init does not show it again.
     */
    private boolean showUploadDialog;

    /**
     * Keeps the arguments from being read a second time, so a recreated view, which runs init
     * again, does not re-arm the dialog.
     */
    private boolean isArgumentsRead;

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		// The layout must be in place before init, because init and initEmptyView look up views
		// through getView().
		injectViewById(getLayoutId());
		setHasOptionsMenu(true);
		init();
		// With the default true, the mediator's upload dialog opens each time the activity is
		// created; a subclass returning false also turns off the bottom-menu pulse in
		// animateBottomMenu.
		if (needToShowBottomMenuUploadPhotos()) {
			fragmentMediator.showUploadPhotoDialog();
		}
	}

	protected int getLayoutId() {
		return LayoutIds.fragment_own_profile_photos;		
	}
	protected boolean needToShowBottomMenuUploadPhotos() {
		return true;
	}

	@Override
	public void onStart() {
		super.onStart();
		getApplication().getEventBus().register(this, ProfileSubscriptionEvent.class, PhotoAddedEvent.class,
                PhotoRemovedEvent.class, UserProfileRequestedEvent.class, BottomMenuShownEvent.class, DirectionHolder.class, PhotoListHolder.class);
		getApplication().getNetworkManager().registerServerAction(this, ProfileAction.class);
		getApplication().getTrackingManager().trackScreen(GATracking.Pages.PROFILE_SELF_PHOTOS);
	}

	/**
	 * Only results with an empty user id are handled, the replies to this fragment's own
	 * loadProfile call. Progress is hidden whether or not the load succeeded, but photos refresh
	 * only on success.
	 */
	public void onServerAction(ProfileAction action) {
		if (TextUtils.isEmpty(action.getUserId())) {
			if (needSetFragmentAsCurrentContent()) {
				hideActionBarProgress();
			}
			if (action.isSuccess()) {
				updatePhotos();
			}
		}
	}

	/**
	 * Photos are re-read from the user manager, not from the action, and then pushed into the grid
	 * and empty view.
	 */
	protected void updatePhotos() {
		updatePhotoEntries(getApplication().getUserManager().getCurrentUser().getPhotos());
		refreshPhotoList();
	}

	protected void loadUserProfile() {
		showActionBarProgress(true);
        getApplication().getNetworkManager().loadProfile(false);
	}

	@Override
	public String getTitle() {
		return getResources().getString(StringResourceIds.user_profile_photos);
	}

	protected void init() {
		user = getApplication().getUserManager().getCurrentUser();
		updatePhotoEntries(user.getPhotos());
		// Records whether the cached profile already had photos at init; the BottomMenuShownEvent
		// handler checks this flag.
		photoEntriesReceived = !photoEntries.isEmpty();
		// The reload only starts when the fragment is current content, which matches the progress
		// hiding in onServerAction.
		if (needSetFragmentAsCurrentContent()) {
			loadUserProfile();
		}
		initPhotosView();

        if (!isArgumentsRead && getArguments() != null) {
            showUploadDialog = getArguments().getBoolean(EXTRA_KEY_SHOW_UPLOAD_DIALOG, false);
            isArgumentsRead = true;
        }

        if (showUploadDialog) {
            showUploadDialog();
            showUploadDialog = false;
        }

		initEmptyView();
		// Runs after initEmptyView, so the empty view is sized before it is shown.
		setEmptyViewVisible(photoEntries.isEmpty());
	}

	/**
	 * A null list empties the entries. Otherwise the list is replaced only if the size differs or
	 * a new photo is missing, using Photo.equals. For example, old [a, b] and new [b, a] have the
	 * same size and containsAll is true, so the old order is kept.
	 */
	protected void updatePhotoEntries(List<Photo> newEntries) {
		if (newEntries == null) {
			photoEntries.clear();
		} else {
			if (photoEntries.size() != newEntries.size() || !photoEntries.containsAll(newEntries)) {
				photoEntries.clear();
				photoEntries.addAll(newEntries);
			}
		}
	}

	protected void initPhotosView() {
		photosFragment = createPhotosFragment();
		photosFragment.bindUser(user);

        // replace, rather than add, means a repeated init swaps the grid instead of stacking a
        // second one in photos_container.
        getChildFragmentManager().beginTransaction().replace(ViewIds.photos_container, photosFragment).commit();
    }

	protected SquareUserPhotoGridFragment createPhotosFragment() {
		return new UserHeaderPhotoGridFragment();
	}

	protected void initEmptyView() {
		emptyView = getView().findViewById(ViewIds.own_photos_empty_view);
		// The cast assumes the empty view sits in a FrameLayout.
		FrameLayout.LayoutParams lp = (FrameLayout.LayoutParams) emptyView.getLayoutParams();
		int availableHeight = getFragmentMediator().getAvailableHeight();
		// Raises the empty view by half of the mediator's available height; for example, 800 px
		// available gives a 400 px bottom margin.
		lp.bottomMargin = availableHeight / 2;
		emptyView.setLayoutParams(lp);
	}

	protected void setEmptyViewVisible(boolean isVisible) {
		// Lazy setup covers calls that reach here before init has found the view.
		if (emptyView == null) {
			initEmptyView();
		}
		int visibility = isVisible ? View.VISIBLE : View.GONE;
		emptyView.setVisibility(visibility);
	}

	private void showMessage(String message) {
		Toast.makeText(getApplication(), message, Toast.LENGTH_SHORT).show();
	}

	public void showMessage(int resId) {
		String message = getResources().getString(resId);
		Toast.makeText(getApplication(), message, Toast.LENGTH_SHORT).show();
	}

	private void showUploadDialog() {
		// The title and message are fixed English strings, not resources.
		getDialogHelper().showContractDialog(UPLOAD_DIALOG_TAG, null, "Upload dialog", "Please, upload photo!");
	}

	public void onEvent(UserProfileRequestedEvent event) {
		loadUserProfile();
	}

	public void onEvent(BottomMenuShownEvent event) {
		// The menu pulses only when the flag set in init is true and the list is now empty.
		if (photoEntriesReceived) {
			if (photoEntries.size() == 0) {
				animateBottomMenu();
			}
		}
	}

	protected void animateBottomMenu() {
		// Pulsing is skipped when the subclass turns off upload prompts, or when the mediator
		// finds no bottom menu.
		if (needToShowBottomMenuUploadPhotos()) {
			BottomMenuUserPhotos bottomMenu = getApplication().getFragmentMediator().findUserPhotosBottomMenu();
			if (bottomMenu != null) {
				bottomMenu.startPulseAnimation();
			}
		}
	}

	protected void refreshPhotoList() {
		// The grid receives the same list instance that updatePhotoEntries mutates in place.
		photosFragment.setData(photoEntries);
		setEmptyViewVisible(photoEntries.isEmpty());
	}

	private boolean photoEntriesReceived;
	/**
	 * Created at construction and never reassigned, so all methods and the grid share this one
	 * list.
	 */
	protected List<Photo> photoEntries = new ArrayList<Photo>();

	@Override
	public void onStop() {
		// Undoes the registrations made in onStart.
		getApplication().getEventBus().unregister(this);
		getApplication().getNetworkManager().unregisterAllServerActions(this);
		super.onStop();
	}

	@Override
	public int getActionBarTitleView() {
		return com.galbeto.sdk.LayoutIds.action_bar_title_without_menu;
	}
	public void onEvent(DirectionHolder holder) {
		// Only RIGHT is handled, opening the left menu; other directions are ignored.
		switch (holder.getDirection()) {
		case RIGHT:
			openLeftMenu();
			break;
		}
	}
	@Override
	public String getLeftMenuItemId() {
		return "PROFILE";
	}
}
