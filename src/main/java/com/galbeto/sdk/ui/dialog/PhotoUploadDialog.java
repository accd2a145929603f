/*
 * A photo-source chooser dialog whose four buttons share one click listener. Each choice records a
 * tracking event in the photo-upload category, labelled with the chosen source. The three source
 * buttons also post an event on the application bus, and every click then closes the dialog. The
 * views are bound in onActivityCreated, after which the dialog window is set up through ViewUtils.
 */
package com.galbeto.sdk.ui.dialog;

import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import com.galbeto.sdk.DatingApplication;
import com.galbeto.sdk.LayoutIds;
import com.galbeto.sdk.StyleIds;
import com.galbeto.sdk.ViewIds;
import com.galbeto.sdk.event.photo.PhotoAddedEvent;
import com.galbeto.sdk.event.photo.PhotoRemovedEvent;
import com.galbeto.sdk.event.photo.ProfileSubscriptionEvent;
import com.galbeto.sdk.model.GATracking;
import com.galbeto.sdk.util.ViewUtils;

public class PhotoUploadDialog extends DialogFragment {

    DatingApplication application;

    public PhotoUploadDialog() {
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The style is set before super.onCreate so it is already in place when the dialog is
        // built.
        setStyle(DialogFragment.STYLE_NORMAL, StyleIds.DialogNoTitle);
        super.onCreate(savedInstanceState);
        application = (DatingApplication) getActivity().getApplication();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(LayoutIds.dialog_photo_upload, container, false);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        initUI();
        // Runs after onCreateView, so both getView and getDialog are available here.
        ViewUtils.setupDialogWindow(getDialog());
    }
    Button cameraButton;
    Button galleryButton;
    Button facebookButton;
    private Button cancelButton;

    private void initUI() {
        cameraButton = (Button) getView().findViewById(ViewIds.photo_upload_capture);
        cameraButton.setOnClickListener(buttonClickListener);
        galleryButton = (Button) getView().findViewById(ViewIds.photo_upload_pick);
        galleryButton.setOnClickListener(buttonClickListener);
        facebookButton = (Button) getView().findViewById(ViewIds.photo_upload_facebook);
        facebookButton.setOnClickListener(buttonClickListener);
        // The positive button acts as the cancel choice in this dialog.
        cancelButton = (Button) getView().findViewById(ViewIds.dialog_positive_button);
        cancelButton.setOnClickListener(buttonClickListener);
    }

    /**
     * Dispatches on the clicked view's id. Camera posts ProfileSubscriptionEvent, gallery posts
     * PhotoAddedEvent and Facebook posts PhotoRemovedEvent. The positive button only records the
     * CANCELED label.
     */
    private View.OnClickListener buttonClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            final int id = v.getId();
            if (id == ViewIds.photo_upload_capture) {
                application.getTrackingManager().trackEvent(GATracking.Category.BOTTOM_MENU_PHOTO_UPLOAD, GATracking.Action.ADD_PHOTO_PHONEADD, GATracking.Label.CAMERA);
                application.getEventBus().post(new ProfileSubscriptionEvent());
            } else if (id == ViewIds.photo_upload_pick) {
                application.getTrackingManager().trackEvent(GATracking.Category.BOTTOM_MENU_PHOTO_UPLOAD, GATracking.Action.ADD_PHOTO_PHONEADD, GATracking.Label.GALLERY);
                application.getEventBus().post(new PhotoAddedEvent());
            } else if (id == ViewIds.photo_upload_facebook) {
                application.getTrackingManager().trackEvent(GATracking.Category.BOTTOM_MENU_PHOTO_UPLOAD, GATracking.Action.ADD_PHOTO_PHONEADD, GATracking.Label.FACEBOOK);
                application.getEventBus().post(new PhotoRemovedEvent());
            } else if (id == ViewIds.dialog_positive_button) {
                application.getTrackingManager().trackEvent(GATracking.Category.BOTTOM_MENU_PHOTO_UPLOAD, GATracking.Action.ADD_PHOTO_PHONEADD, GATracking.Label.CANCELED);
            }
            // Every branch, including an unmatched id, ends by dismissing.
            dismiss();
        }
    };

}
