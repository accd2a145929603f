/*
 * Lets the user edit the city of the current user's location and then waits for an
 * UpdateLocationAction result from the network manager. A shared click listener receives this
 * dialog and works with its input field, OK button, hideKeyboard and closeDialog. Results reach
 * onServerAction only between onStart and onStop, while the dialog is registered. On success the
 * location-update-required flag is cleared and the dialog closes. On failure progress is hidden
 * and an error is shown, but the dialog stays open.
 */
package com.galbeto.sdk.ui.dialog;

import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import com.galbeto.sdk.DatingApplication;
import com.galbeto.sdk.LayoutIds;
import com.galbeto.sdk.StyleIds;
import com.galbeto.sdk.ViewIds;
import com.galbeto.sdk.event.ProgressController;

import tn.phoenix.api.actions.ServerAction;
import tn.phoenix.api.actions.UpdateLocationAction;
import tn.phoenix.api.models.data.profile.Profile;

public class EditLocationDialog extends DialogFragment {
    DatingApplication application;
    EditText locationInput;
    Button buttonOk;
    private Button buttonCancel;

    private View.OnClickListener buttonClickListener = new EditLocationDialogClickListener(this);

    @Override
    public void onCreate(Bundle savedInstanceState) {
        setStyle(STYLE_NO_TITLE, StyleIds.Dialog);
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(
            LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {

        return inflater.inflate(LayoutIds.dialog_edit_location, container, false);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        initUI();
    }

    private void initUI() {
        // application is assigned here in onActivityCreated, and onStart, which runs afterwards,
        // depends on it being set.
        application = (DatingApplication) getActivity().getApplication();
        locationInput = (EditText) getView().findViewById(ViewIds.location);
        Profile profile = application.getUserManager().getCurrentUser();
        locationInput.setText(profile.getGeo().getCity());

        buttonOk = (Button) getView().findViewById(ViewIds.dialog_positive_button);
        buttonCancel = (Button) getView().findViewById(ViewIds.dialog_negative_button);
        buttonOk.setOnClickListener(buttonClickListener);
        buttonCancel.setOnClickListener(buttonClickListener);
    }

    final void hideKeyboard() {
        InputMethodManager imm = (InputMethodManager) getActivity()
                .getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(locationInput.getWindowToken(),
                InputMethodManager.HIDE_NOT_ALWAYS);
    }

    final void closeDialog() {
        dismiss();
    }

    public void onServerAction(UpdateLocationAction action) {
        if (action.isSuccess()) {
            application.getNetworkManager().setLocationUpdateRequired(false);
            closeDialog();
        } else {
            processException(action);
        }
    }

    private void processException(ServerAction action) {
        // Progress is hidden for every failure, including the no-response case that returns early
        // below.
        application.getEventBus().post(ProgressController.hideProgress());

        // Without a response there is no server message, so a generic error dialog is shown;
        // otherwise the first message from the response meta appears as a short toast.
        if (action.getResponse() == null) {
            application.getDialogHelper().showGenericError();
            return;
        }
        String errorMessage = action.getResponse().getMeta().getFirstMessage();
        Toast.makeText(application, errorMessage, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onStart() {
        super.onStart();
        application.getNetworkManager().registerServerAction(this,
                UpdateLocationAction.class);
    }

    @Override
    public void onStop() {
        super.onStop();
        application.getNetworkManager().unregisterAllServerActions(this);
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
        // Progress is hidden on every dismissal, whether after success or a cancel, so no progress
        // indicator outlives the dialog.
        application.getEventBus().post(ProgressController.hideProgress());
    }
}
