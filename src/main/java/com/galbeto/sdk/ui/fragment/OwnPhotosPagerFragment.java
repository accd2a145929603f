/*
 * Shows the signed-in user's own photos in a pager and lets them set a photo as main, make it
 * private or remove it. Toolbar items post bus events back to this fragment. Its onEvent handlers
 * start requests through the network manager. The replies arrive in the onServerAction overloads,
 * which update the cached photo list, the pager and the bottom menu. Every action works on the
 * photo at lastSelectedPosition, so the photo list must not be empty when one runs.
 */
package com.galbeto.sdk.ui.fragment;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Rect;
import android.net.Uri;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;

import com.galbeto.sdk.MenuIds;
import com.galbeto.sdk.StringResourceIds;
import com.galbeto.sdk.BoolResources;
import com.galbeto.sdk.LayoutIds;
import com.galbeto.sdk.ViewIds;
import com.galbeto.sdk.event.BottomMenuShownEvent;
import com.galbeto.sdk.event.NetworkResetEvent;
import com.galbeto.sdk.event.ProfileChangedEvent;
import com.galbeto.sdk.event.photo.AddPhotoEvent;
import com.galbeto.sdk.event.photo.PhotoAsMainEvent;
import com.galbeto.sdk.event.photo.RemovePhotoEvent;
import com.galbeto.sdk.model.GATracking;
import com.galbeto.sdk.ui.dialog.DialogButton;
import com.galbeto.sdk.ui.dialog.DialogCallback;
import com.galbeto.sdk.util.crop.CropIntentBuilder;

import java.net.SocketException;
import java.net.UnknownHostException;

import tn.phoenix.api.actions.RemovePhotoAction;
import tn.phoenix.api.actions.ServerAction;
import tn.phoenix.api.actions.TogglePrivatePhotoAction;
import tn.phoenix.api.actions.UploadPhotoAction;
import tn.phoenix.api.models.data.Photo;
import tn.phoenix.api.models.data.ServerResponse;
import tn.phoenix.api.models.data.TogglePrivatePhotoData;
import tn.phoenix.api.models.data.profile.Profile;

public class OwnPhotosPagerFragment extends UserPhotoPagerFragment {

    /**
     * Set when a main-photo request is sent; while it is true, ProfileChangedEvent no longer
     * refreshes the adapter or the toolbar.
     */
    private boolean mainPhotoWasChanged;

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		// The options menu is enabled only when this fragment is the current content, the same
		// check createOptionsMenu repeats.
		if(needSetFragmentAsCurrentContent())
			setHasOptionsMenu(true);
	}

	@Override
	public void onStart() {
		super.onStart();
		// PhotoAsMainEvent and the listed classes are delivered to the onEvent overloads below
		// until onStop unregisters this fragment.
		getApplication().getEventBus().register(this, PhotoAsMainEvent.class,
							   new Class[]{RemovePhotoEvent.class, NetworkResetEvent.class, ProfileChangedEvent.class,
							   AddPhotoEvent.class, BottomMenuShownEvent.class});
		// Replies for these three actions come back through the matching onServerAction overloads.
		getApplication().getNetworkManager().registerServerAction(this,RemovePhotoAction.class, UploadPhotoAction.class, TogglePrivatePhotoAction.class);
	}

	@Override
	public void onStop() {
		super.onStop();
		getApplication().getEventBus().unregister(this);
	}

	@Override
	protected int getLayoutId() {
		return LayoutIds.fragment_own_photos_pager;
	}

	@Override
	protected Profile getUserFromArguments() {
		// Own photos always come from the current user, not from fragment arguments.
		return getApplication().getUserManager().getCurrentUser();
	}

    @Override
    public String getTitle() {
        return getResources().getString(StringResourceIds.user_profile_photos);
    }

    @Override
    protected void createOptionsMenu(Menu menu, MenuInflater inflater)
    {
        // When a bottom menu is present the toolbar gets no actions. Otherwise the menu is
        // inflated only if the current user has at least one photo, because every action targets
        // the selected photo.
        if(needSetFragmentAsCurrentContent() && !hasBottomMenu()) {
			if (user != null && getUser().getPhotos().size() > 0) {
				inflater.inflate(MenuIds.menu_photo_action, menu);
			}
		}
    }

	@Override
	public void onPrepareOptionsMenu(Menu menu) {
		super.onPrepareOptionsMenu(menu);

		boolean isPrivatePhotoEnable = getResources().getBoolean(BoolResources.private_photos_enable);
		MenuItem privatePhotoItem = menu.findItem(ViewIds.photo_action_make_private);
		// The make-private item becomes visible only when the private_photos_enable resource is
		// true; this method never hides it.
		if(isPrivatePhotoEnable && privatePhotoItem != null) {
			privatePhotoItem.setVisible(true);
		}
	}

    @Override
    protected void doAdditionalOnPageSelected(int position) {
        // Keeps the bottom menu's private toggle in step with the photo just shown.
        Photo photo = getUser().getPhotos().get(position);
        updateBottomMenu(photo.isPrivate());
    }

    private void updateBottomMenu(boolean isPrivatePhoto) {
        BottomMenuUserPhotosPager bottomMenuImpl = fragmentMediator.findUserPhotosPagerBottomMenu();

        // With no bottom menu found there is nothing to update.
        if (bottomMenuImpl != null) {
            bottomMenuImpl.setPrivateButtonSelected(isPrivatePhoto);
        }
    }

    @Override
    public int getActionBarTitleView() {
        return LayoutIds.action_bar_title_text;
    }

	@Override
	protected void trackScreenView() {
		getApplication().getTrackingManager().trackScreen(GATracking.Pages.PROFILE_SELF_PHOTOS);
	}

	@Override
    public boolean onOptionsItemSelected(MenuItem item)
    {
        // The items only post events, and the work runs in the onEvent handlers. The make-private
        // item posts AddPhotoEvent, which onEvent(AddPhotoEvent) turns into a private toggle.
        // Every item, matched or not, is reported as handled.
        if( item.getItemId() == ViewIds.photo_action_set_main)
            getApplication().getEventBus().post(new PhotoAsMainEvent());
        else if( item.getItemId() == ViewIds.photo_action_remove)
            getApplication().getEventBus().post(new RemovePhotoEvent());
        else if (item.getItemId() == ViewIds.photo_action_make_private)
            getApplication().getEventBus().post(new AddPhotoEvent());
        return true;
    }

    private Photo getCurrentPhoto() {
		// Indexes the current user's photo list with the inherited lastSelectedPosition; an empty
		// list or an out-of-range position makes List.get throw.
		return user.getPhotos().get(lastSelectedPosition);
	}

	public void onEvent(PhotoAsMainEvent e) {
        trySelectFaceCoordinates();
    }

    private void setCurrentPhotoAsMain(){
        Photo photo = getCurrentPhoto();
        getApplication().getNetworkManager().setPrimaryPhoto(photo);
        // Marks that the main photo changed, so later ProfileChangedEvents skip the adapter
        // refresh.
        mainPhotoWasChanged = true;
    }

    /**
     * When the photo is cached locally, the user first picks a face area in the crop screen, and
     * onActivityResult sends the main-photo request. Otherwise the request goes out at once with
     * the photo's existing coordinates.
     */
    private void trySelectFaceCoordinates() {
        Photo photo = getCurrentPhoto();
        Uri photoUri = getApplication().getResourceManager().getCachedFile(photo);
        if (photoUri != null) {
            startSelectFaceCoordinates(photo, photoUri);
        } else {
            setCurrentPhotoAsMain();
        }
    }

    public void onEvent(AddPhotoEvent e) {
        makePhotoPrivate();
    }

    private void makePhotoPrivate(){
        Photo photo = getCurrentPhoto();
        // The reply arrives in onServerAction(TogglePrivatePhotoAction).
        getApplication().getNetworkManager().togglePrivatePhoto(photo);
    }

    public void onServerAction(RemovePhotoAction action) {
		hideActionBarProgress();
		ServerResponse response = action.getResponse();
		// A missing response or a non-SUCCESS status is passed to processException.
		if (response != null && response.getStatus() == ServerResponse.Status.SUCCESS) {
			// The action's tag holds the Photo that was deleted; it is dropped from the cached
			// user's list and from the pager before the profile is reloaded.
			Photo photo = (Photo) action.getTag();
			getUser().getPhotos().remove(photo);
			removePhotoFromPager(photo);
			// This fragment also receives NetworkResetEvent, which refreshes the counter and the
			// toolbar.
			getApplication().getEventBus().post(new NetworkResetEvent());
			getApplication().getNetworkManager().loadProfile(false);
			showMessage(StringResourceIds.photo_removed);
            processEmptyPhotosList();
		} else processException(action);


	}

    public void onServerAction(TogglePrivatePhotoAction action) {
        hideActionBarProgress();

        // On failure only the progress indicator is hidden.
        if (action.isSuccess()) {
            ServerResponse<TogglePrivatePhotoData> serverResponse = action.getResponse();
            Photo photo = action.getPhoto();
            // The local flag is flipped, while the bottom menu follows the server's isChanged
            // value.
            photo.togglePrivate();
            updateBottomMenu(serverResponse.getData().isChanged());
            showMessage(StringResourceIds.photo_set_private);
        }
    }

    public void onEvent(ProfileChangedEvent event) {
        if (!mainPhotoWasChanged) {
            photoAdapter.notifyDataSetChanged();
            getActivity().supportInvalidateOptionsMenu(); // Refresh items in toolbar
        }
    }

    @Override
	protected Profile getUser() {
		return getApplication().getUserManager().getCurrentUser();
	}

	private void processException(ServerAction<ServerResponse> action) {
		// Unknown-host and socket errors show the no-network dialog, and any other exception shows
		// nothing. With no exception, the first message from the response meta is shown.
		if (action.getException() != null) {
			if (action.getException() instanceof UnknownHostException || action.getException() instanceof SocketException) {
				getApplication().getDialogHelper().showNoNetworkDialog((DialogCallback) null);
			}
		} else {
			showMessage(action.getResponse().getMeta().getFirstMessage());
		}
	}

	public void onEvent(RemovePhotoEvent e){
		String message = getApplication().getResources().getString(StringResourceIds.remove_photo);
		// Nothing is removed here; the dialog's result goes to a SelectedPhotoDialogAction bound
		// to this fragment.
		getDialogHelper().showContractDialog("remove_photo_confirm_dialog_tag", new SelectedPhotoDialogAction(this), null, message, DialogButton.POSITIVE, DialogButton.NEGATIVE);
	}

    @Override
    protected void init() {
        super.init();
        // Shows the photos-pager bottom menu only when the mediator's bottom menu is of that
        // class.
        if (hasBottomMenu()) {
            getFragmentMediator().showUserPhotosPager();
        }
    }

    public void onEvent(BottomMenuShownEvent e) {
        // Reapplies the private state of the current photo once the bottom menu appears.
        updateBottomMenu(getCurrentPhoto().isPrivate());
    }

    @Override
    protected boolean hasBottomMenu() {
        return getFragmentMediator().isBottomMenuFragmentClass(BottomMenuUserPhotosPager.class);
    }

    @Override
    public boolean isOwnActionBarTitle() {
        return true;
    }

    public void onEvent(NetworkResetEvent e) {
		updateCounter();
        getActivity().supportInvalidateOptionsMenu();
	}

	public void onServerAction(UploadPhotoAction action) {
		// Only a successful upload reloads the profile; failures are ignored here.
		if (action.isSuccess()) {
			getApplication().getNetworkManager().loadProfile(false);
		}
	}

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent result) {
        // 6709 is the request code of the face crop screen
        if (requestCode == 6709 && resultCode == Activity.RESULT_OK) {
            // The crop screen returns the chosen face area as a Rect. Its left and top become x
            // and y, and its size becomes w and h. For example, Rect(40, 60, 240, 260) gives x=40,
            // y=60, w=200, h=200.
            Rect croppedRect = result.getExtras().getParcelable("RESULT_KEY_FACE_SELECTED_RECT");
            Photo.FaceCoordinates coords = new Photo.FaceCoordinates();
            coords.x = croppedRect.left;
            coords.y = croppedRect.top;
            coords.w = croppedRect.width();
            coords.h = croppedRect.height();

            getCurrentPhoto().setCoords(coords);
            // The coordinates are set on the photo before the request, so setPrimaryPhoto sends
            // the new face area.
            setCurrentPhotoAsMain();
        }
    }
	private void startSelectFaceCoordinates(Photo photo, Uri croppedFaceCoordinates) {
        if (croppedFaceCoordinates != null) {
            // The selection is kept square.
            CropIntentBuilder builder = CropIntentBuilder.forUri(croppedFaceCoordinates).setSquareAspect();
            Photo.FaceCoordinates coords = photo.getCoords();
            // Existing, non-empty coordinates preselect the previous face area.
            if (coords != null && !coords.isEmpty()) {
                builder.setSelection(coords.x, coords.y, coords.w, coords.h);
            }
            // The result returns to this fragment's onActivityResult.
            builder.startFromFragment(getActivity(), this);
        }
    }
}
