package com.galbeto.sdk.ui.fragment;

import android.os.Bundle;
import android.support.v4.view.MenuItemCompat;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.galbeto.sdk.LayoutIds;
import com.galbeto.sdk.MenuIds;
import com.galbeto.sdk.StringResourceIds;
import com.galbeto.sdk.AppDrawables;
import com.galbeto.sdk.ViewIds;
import com.galbeto.sdk.event.FacebookEvent;
import com.galbeto.sdk.event.PhotoListHolder;
import com.galbeto.sdk.manager.FacebookManager;
import com.galbeto.sdk.model.FacebookPhoto;
import com.galbeto.sdk.ui.adapter.FacebookPhotoAdapter;
import com.galbeto.sdk.ui.dialog.DialogButton;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.concurrent.CountDownLatch;

import tn.phoenix.api.actions.FacebookPhotoStatusUploadAction;
import tn.phoenix.api.models.data.PhotoUploadStatusData;

/**
 * Lets the user pick Facebook photos to add to the profile, leaving out photos already uploaded
 * and capping the selection at the free photo slots.
 */
public class UploadPhotoFromFbFragment extends BaseContentFragment {

    private final String FRAGMENT_TAG = "upload_photo_from_fb_fragment";
    private final String NO_PHOTO_DIALOG_FRAGMENT_TAG = "no_photo_dialog_tag";
    private final int WAIT_TIMEOUT = 10;

    @Override
    public String getTagForFragment() {
        return FRAGMENT_TAG;
    }

    @Override
    public void onStart() {
        super.onStart();
        // Registration here is paired with unregistration in onStop, so events and server
        // responses reach this fragment only while it is started.
        getApplication().getEventBus().register(this, PhotoListHolder.class, new Class[]{FacebookEvent.class});
        getApplication().getNetworkManager().registerServerAction(this, FacebookPhotoStatusUploadAction.class, new Class[0]);
    }

    @Override
    public void onStop() {
        getApplication().getEventBus().unregister(this, new Class[]{PhotoListHolder.class, FacebookEvent.class});
        getApplication().getNetworkManager().unregisterServerAction(this, FacebookPhotoStatusUploadAction.class);
        super.onStop();
    }

    private GridView gridView;
    FacebookManager facebookManager;
    List<FacebookPhoto> photosList = new ArrayList<FacebookPhoto>();
    List<FacebookPhoto> selectedPhotosList = new ArrayList<FacebookPhoto>();
    private List<PhotoUploadStatusData.PhotoUploadStatus> uploadedPhotosList = new ArrayList<PhotoUploadStatusData.PhotoUploadStatus>();
    FacebookPhotoAdapter facebookPhotosGridAdapter;
    private boolean doSelectAll = true;//flag for choose text on the menu item ("select all"/"deselect all")
    private Button addSelectedButton;
    View noPhotosBlockView;

    /**
     * Count of one: the first status response releases it, and a released latch stays open, so
     * later waits return at once.
     */
    final CountDownLatch latchWaitForStatuses = new CountDownLatch(1);

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(LayoutIds.fragment_upload_photo_from_fb, container, false);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        setHasOptionsMenu(true);
        fragmentMediator.onContentFragmentCreated();
        init();
    }

    @Override
    public String getTitle() {
        return getResources().getString(StringResourceIds.add_photos);
    }

    protected void initManagers() {
        facebookManager = getApplication().getFacebookManager();
    }

    protected void init() {
        initManagers();
        initPhotosView();
        // The status request and the photo load both start here, and either may finish first; the
        // latch is what records that statuses have arrived.
        getApplication().getNetworkManager().checkFacebookPhotoUploadStatus();
        facebookManager.connectAndLoadPhotos();
    }

    protected void initPhotosView() {
        gridView = (GridView) getView().findViewById(ViewIds.photos_grid);
        facebookPhotosGridAdapter = new FacebookPhotoAdapter(activity, photosList, selectedPhotosList);
        gridView.setAdapter(facebookPhotosGridAdapter);
        gridView.setOnItemClickListener(itemClickListener);
        addSelectedButton = (Button) getView().findViewById(ViewIds.fb_add_photos);
        addSelectedButton.setOnClickListener(addSelectedClickListener);
        noPhotosBlockView = getView().findViewById(ViewIds.fb_no_photos_block);
    }

    View.OnClickListener addSelectedClickListener =
            new UploadFbSubmitClickListener(this);

    @Override
    public int getActionBarTitleView() {
        return LayoutIds.action_bar_title;
    }

    AdapterView.OnItemClickListener itemClickListener =
            new FbPhotoItemClickListener(this);

    /**
     * Tapping a selected photo always deselects it, even at the limit; a new selection needs a
     * free slot.
     */
    protected void selectPhoto(View view, FacebookPhoto photo) {
        ImageView check = (ImageView) view.findViewById(ViewIds.check_mark);
        if (selectedPhotosList.contains(photo)) {
            setPhotoSelected(check, false);
            selectedPhotosList.remove(photo);
        } else if (selectedPhotosList.size() < getAvailablePhotosCount()) {
            setPhotoSelected(check, true);
            selectedPhotosList.add(photo);
        } else {
            Toast.makeText(getApplication(), StringResourceIds.no_more_photos_available, Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Get count the available photos for uploading
     *
     * @return count the available photos for uploading
     */
    private int getAvailablePhotosCount() {
        // May be zero or negative, for example 20 - 22 = -2, and then no photo can be selected.
        return 20 - getApplication().getUserManager().getCurrentUser().getPhotos().size();
    }

    private void setPhotoSelected(ImageView check, boolean selected) {
        if (selected) {
            check.setImageResource(AppDrawables.checkbox_fb_checked);
        } else {
            check.setImageResource(AppDrawables.checkbox_fb_normal);
        }
    }

    @Override
    protected void createOptionsMenu(Menu menu, MenuInflater inflater) {
        super.createOptionsMenu(menu, inflater);
        // Clearing first keeps items from the parent or an earlier call from being duplicated.
        menu.clear();
        inflater.inflate(MenuIds.menu_fb_photo_upload, menu);
        MenuItem selectAll = menu.findItem(ViewIds.action_select_all);
        // A custom action view does not route clicks to onOptionsItemSelected, so it gets its own
        // listener.
        MenuItemCompat.getActionView(selectAll).setOnClickListener(new FbMenuItemClickListener(this, selectAll));
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean result;
        if (item.getItemId() == ViewIds.action_select_all) {
            // The label and flag flip only when something was selected; with no free slots both
            // stay on "select all".
            if (doSelectAll) {
                selectedPhotosList.clear();
                if (getAvailablePhotosCount() > 0) {
                    selectedPhotosList.addAll(photosList.subList(0, Math.min(photosList.size(), getAvailablePhotosCount() - 1)));
                    ((TextView) MenuItemCompat.getActionView(item)).setText(StringResourceIds.deselect_all);
                    doSelectAll = false;
                } else {
                    Toast.makeText(getApplication(), StringResourceIds.no_more_photos_available, Toast.LENGTH_SHORT).show();
                }
            } else {
                selectedPhotosList.clear();
                ((TextView) MenuItemCompat.getActionView(item)).setText(StringResourceIds.select_all);
                doSelectAll = true;
            }
            facebookPhotosGridAdapter.notifyDataSetChanged();
            result = true;
        } else {
            result = super.onOptionsItemSelected(item);
        }
        return result;
    }

    public void onEvent(PhotoListHolder holderList) {
        // Work on the photo list runs on a new thread instead of the thread that delivers the
        // event.
        new Thread(new FbStatusWaitTask(this, holderList)).start();
    }

    final void showNoPhotosDialog() {
        String message = getResources().getString(StringResourceIds.all_fb_photos_have_been_uploaded);
        getDialogHelper().showContractDialog(NO_PHOTO_DIALOG_FRAGMENT_TAG, new UploadFbBackDialogListener(this),
                null,  message, false, new DialogButton[]{DialogButton.POSITIVE});
    }

    /**
     * Only statuses marked uploaded are kept; each response adds to the list and none clears it.
     */
    public void onServerAction(FacebookPhotoStatusUploadAction action) {
        if (action.isSuccess()) {
            PhotoUploadStatusData statusData = action.getResponse().getData();
            if (statusData != null) {
                List<PhotoUploadStatusData.PhotoUploadStatus> uploadStatusList = statusData.getUploadStatus();
                if (uploadStatusList != null && !uploadStatusList.isEmpty()) {
                    for (PhotoUploadStatusData.PhotoUploadStatus photoUploadStatus : uploadStatusList) {
                        if (photoUploadStatus.isUploaded()) {
                            uploadedPhotosList.add(photoUploadStatus);
                        }
                    }

                }
            }
        }
        // signals that the status response has arrived, successful or not
        latchWaitForStatuses.countDown();
    }

    /**
     * Changes the given list in place and returns that same list; with no uploaded statuses it is
     * returned unchanged. Matches compare the photo id as a string against the status id.
     */
    final List<FacebookPhoto> filterUploadedPhotos(List<FacebookPhoto> photoList) {
        if (uploadedPhotosList.size() != 0) {
            Set<FacebookPhoto> uploadedPhotos = new HashSet<FacebookPhoto>();
            for (PhotoUploadStatusData.PhotoUploadStatus status : uploadedPhotosList) {
                for (FacebookPhoto photo : photoList) {
                    if (status.isUploaded() && String.valueOf(photo.getId()).equals(status.getFbPhotoId())) {
                        uploadedPhotos.add(photo);
                    }
                }
            }
            photoList.removeAll(uploadedPhotos);
        }
        return photoList;
    }

}
