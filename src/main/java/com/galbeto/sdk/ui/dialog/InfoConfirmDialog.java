/*
 * A dialog that asks the user to confirm or edit their screen name and city, and cannot be
 * cancelled. It sends a request only for a field that differs from the stored profile, and closes
 * once both fields are confirmed. The profile comes from the arguments or the saved state. The
 * form is filled at once when the user manager already has a current user, otherwise when
 * CurrentUserLoadedEvent arrives. Server results reach the two onServerAction overloads while the
 * dialog is started; each updates the in-progress and confirmed flags, then checkFinish decides
 * whether to dismiss and whether to re-enable the form.
 */
package com.galbeto.sdk.ui.dialog;

import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AutoCompleteTextView;
import android.widget.EditText;
import android.widget.Toast;

import com.galbeto.sdk.DatingApplication;
import com.galbeto.sdk.LayoutIds;
import com.galbeto.sdk.StringResourceIds;
import com.galbeto.sdk.StyleIds;
import com.galbeto.sdk.ViewIds;
import com.galbeto.sdk.event.CurrentUserLoadedEvent;
import com.galbeto.sdk.event.DialogDismissEvent;
import com.galbeto.sdk.event.InfoConfirmDismissEvent;
import com.galbeto.sdk.event.ProgressController;
import com.galbeto.sdk.manager.NetworkManager;

import java.net.SocketException;
import java.net.UnknownHostException;

import tn.phoenix.api.actions.FunnelAction;
import tn.phoenix.api.actions.ServerAction;
import tn.phoenix.api.actions.UpdateLocationAction;
import tn.phoenix.api.models.data.ServerResponse;
import tn.phoenix.api.models.data.funnel.FunnelData;
import tn.phoenix.api.models.data.profile.Profile;

public class InfoConfirmDialog extends DialogFragment {

    private EditText screenNameEdit;
    private AutoCompleteTextView locationEdit;
    private DatingApplication application;
    private NetworkManager networkManager;

    private Profile currentUser;
    private View okButton;

    /**
     * The in-progress flags keep the progress shown and the form disabled until both are false;
     * the confirmed flags must both be true before checkFinish dismisses.
     */
    private boolean isScreenNameChangeRequestInProgress;
    private boolean isLocationChangeRequestInProgress;
    private boolean isScreenNameConfirmed;
    private boolean isLocationConfirmed;

    public static DialogFragment newInstance(Profile currentUser) {
        Bundle args = new Bundle();
        args.putParcelable(Profile.class.getName(), currentUser);
        InfoConfirmDialog infoConfirmDialog = new InfoConfirmDialog();
        infoConfirmDialog.setArguments(args);
        // With cancelling disabled, the only dismiss call in this class is the one in checkFinish.
        infoConfirmDialog.setCancelable(false);
        return infoConfirmDialog;
    }

    public InfoConfirmDialog() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(LayoutIds.dialog_info_confirm, container, false);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        application = (DatingApplication) getActivity().getApplication();
        networkManager = application.getNetworkManager();
        setStyle(DialogFragment.STYLE_NO_TITLE, StyleIds.Dialog);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // On recreation, the profile saved by onSaveInstanceState takes precedence over the
        // original argument.
        final Bundle bundle = savedInstanceState == null ? getArguments() : savedInstanceState;
        initCurrentUser(bundle);
        // Without a loaded current user, the views stay unbound until
        // onEvent(CurrentUserLoadedEvent) calls initUI.
        if (application.getUserManager().getCurrentUser() != null) {
            initUI();
        }
    }

    private void initUI() {
        screenNameEdit = (EditText) getView().findViewById(ViewIds.confirm_dialog_screenname);
        screenNameEdit.setText(currentUser.getLogin());

        locationEdit =  (AutoCompleteTextView) getView().findViewById(ViewIds.confirm_dialog_location);
        locationEdit.setText(currentUser.getGeo().getCity());
        okButton = getView().findViewById(ViewIds.dialog_positive_button);
        okButton.setOnClickListener(okClickListener);
    }

    private View.OnClickListener okClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if (isDataValid()) {
                requestConfirm();
            }
        }

    };

    /**
     * Checks the screen name first, so if both fields are empty only the screen-name toast
     * appears; returns true only when both fields hold text.
     */
    final boolean isDataValid() {
        boolean valid = false;
        if (TextUtils.isEmpty(screenNameEdit.getText())) {
            showMessage(StringResourceIds.notification_please_enter_screenname);
        } else if (TextUtils.isEmpty(locationEdit.getText())) {
            showMessage(StringResourceIds.notification_please_enter_location);
        } else {
            valid = true;
        }
        return valid;
    }

    /**
     * Example: the screen name is edited and the city is unchanged. sendFunnel runs, the screen
     * name is marked in progress and unconfirmed, and the location is confirmed. checkFinish then
     * neither dismisses nor re-enables the form until the FunnelAction result arrives.
     */
    final void requestConfirm() {
        String s = screenNameEdit.getText().toString();
        if (!s.equals(currentUser.getLogin())) {
            networkManager.sendFunnel(s);
            isScreenNameChangeRequestInProgress = true;
            isScreenNameConfirmed = false;
            showProgress();
        } else {
            isScreenNameConfirmed = true;
        }
        s = locationEdit.getText().toString();
        if (!s.equals(currentUser.getGeo().getCity())) {
            networkManager.updateLocation(s);
            isLocationChangeRequestInProgress = true;
            isLocationConfirmed = false;
            showProgress();
        } else {
            isLocationConfirmed = true;
        }
        // Also covers the case where nothing changed: both flags are true, so the dialog dismisses
        // without sending any request.
        checkFinish();
    }

    private void showProgress() {
        application.getEventBus().post(ProgressController.showProgressDisabled());
        setUIElementsEnabled(false);
    }

    private void hideProgress() {
        // Returns early while either request is pending, so the first of two replies does not
        // re-enable the form.
        if (isLocationChangeRequestInProgress || isScreenNameChangeRequestInProgress) return;
        application.getEventBus().post(ProgressController.hideProgress());
        setUIElementsEnabled(true);
    }

    private void setUIElementsEnabled(boolean enabled) {
        screenNameEdit.setEnabled(enabled);
        locationEdit.setEnabled(enabled);
        okButton.setEnabled(enabled);
    }

    private void initCurrentUser(Bundle bundle) {
        currentUser = bundle.getParcelable(Profile.class.getName());
    }

    public void onServerAction(FunnelAction funnelAction) {
        // Cleared first so checkFinish can re-enable the form, unless the resend below sets the
        // flag again.
        isScreenNameChangeRequestInProgress = false;
        if (funnelAction.isSuccess()) {
            String screenname = (String) funnelAction.getTag();
            // Funnel data in the reply confirms the screen name and triggers a profile reload.
            if (funnelAction.getFunnelData() != null) {
                isScreenNameConfirmed = true;
                application.getNetworkManager().loadProfile(false);
            } else {
                // A successful reply without funnel data is rebuilt into a new FunnelAction from
                // the response data, with the tag used as the screen name, and executed.
                FunnelData data = funnelAction.getResponse().getData();
                data.getUserAttributes().setScreenname(screenname);
                FunnelAction fAction = new FunnelAction(data);
                fAction.setTag(screenname);
                application.getNetworkManager().executeAction(fAction);
                // Set back to true so hideProgress keeps the form disabled while the resent action
                // is pending.
                isScreenNameChangeRequestInProgress = true;
            }
        } else {
            isScreenNameConfirmed = false;
            processException(funnelAction);
        }
        checkFinish();
    }

    public void onServerAction(UpdateLocationAction updateLocationAction) {
        isLocationChangeRequestInProgress = false;
        ServerResponse response = updateLocationAction.getResponse();
        // A missing response counts as a failure and goes to processException.
        if (response != null && response.getStatus() == ServerResponse.Status.SUCCESS) {
            isLocationConfirmed = true;
            // Storing the city from the tag lets a later requestConfirm treat the location as
            // unchanged.
            currentUser.getGeo().setCity((String) updateLocationAction.getTag());
            application.getNetworkManager().loadProfile(false);
        } else {
            isLocationConfirmed = false;
            processException(updateLocationAction);
        }
        checkFinish();
    }

    /**
     * Runs hideProgress even after a dismiss, so the progress shown by showProgress is hidden once
     * no request is pending.
     */
    private void checkFinish() {
        if (isScreenNameConfirmed && isLocationConfirmed) {
            application.getPreferencesManager().setUserInfoNeedToConfirm(false);
            dismiss();
        }
        hideProgress();
    }

    private void processException(ServerAction serverAction) {
        application.getEventBus().post(ProgressController.hideProgress());
        if (serverAction.getException() != null) {
            // Only host and socket errors show the no-network dialog; other exceptions go no
            // further than hiding the progress above.
            if (serverAction.getException() instanceof UnknownHostException || serverAction.getException() instanceof SocketException) {
                application.getDialogHelper().showNoNetworkDialog(null);
            }
        } else {
            // When there is no exception, the first message from the server response meta is
            // shown.
            String message = serverAction.getResponse().getMeta().getFirstMessage();
            application.getDialogHelper().showMessage(message);
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        // Server results and user-loaded events are received only between onStart and onStop.
        networkManager.registerServerAction(this, UpdateLocationAction.class, FunnelAction.class);
        application.getEventBus().register(this, CurrentUserLoadedEvent.class);
    }

    @Override
    public void onStop() {
        networkManager.unregisterServerActions(this);
        super.onStop();
        application.getEventBus().unregister(this);
    }

    public void onEvent(CurrentUserLoadedEvent event) {
        currentUser = application.getUserManager().getCurrentUser();
        initUI();
    }

    private void showMessage(String message) {
        Toast.makeText(application, message, Toast.LENGTH_SHORT).show();
    }

    private void showMessage(int resId) {
        showMessage(getActivity().getString(resId));
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Saves the current profile, including a city updated by a successful location request.
        outState.putParcelable(Profile.class.getName(), currentUser);
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
        // Posts a generic dismiss event and a second event specific to this dialog.
        application.getEventBus().post(new DialogDismissEvent());
        application.getEventBus().post(new InfoConfirmDismissEvent());
    }
}
