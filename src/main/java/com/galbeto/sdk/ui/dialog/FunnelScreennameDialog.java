/*
 * Asks for a screen name and confirms it with the server through FunnelAction results.
 * requestConfirm sends the typed name and locks the input behind a progress indicator.
 * onServerAction then marks the name confirmed, sends the funnel data again with the name filled
 * in, dismisses on a redirect, or reports an error. checkFinish unlocks the input and, once the
 * name is confirmed, posts ScreennameConfirmedEvent and closes. Results arrive only while the
 * dialog is started, and every dismissal posts DialogDismissEvent.
 */
package com.galbeto.sdk.ui.dialog;

import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.galbeto.sdk.DatingApplication;
import com.galbeto.sdk.LayoutIds;
import com.galbeto.sdk.StringResourceIds;
import com.galbeto.sdk.StyleIds;
import com.galbeto.sdk.ViewIds;
import com.galbeto.sdk.event.DialogDismissEvent;
import com.galbeto.sdk.event.ProgressController;
import com.galbeto.sdk.event.ScreennameConfirmedEvent;

import java.net.SocketException;
import java.net.UnknownHostException;

import tn.phoenix.api.actions.FunnelAction;
import tn.phoenix.api.models.data.funnel.FunnelData;

public class FunnelScreennameDialog extends DialogFragment {

    private DatingApplication application;

    private EditText screenNameEdit;
    private View okButton;

    private View.OnClickListener okClickListener = new FunnelScreennameClickListener(this);

    /**
     * Set only when a successful FunnelAction carries funnel data, and reset on each new request
     * and on failure.
     */
    private boolean isScreenNameConfirmed;

    @Override
    public View onCreateView(
            LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {

        return inflater.inflate(LayoutIds.dialog_funnel_screenname, container, false);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        setStyle(DialogFragment.STYLE_NO_TITLE, StyleIds.DialogNoTitle);
        super.onCreate(savedInstanceState);
        application = (DatingApplication) getActivity().getApplication();
        // Back presses and outside touches cannot close the dialog, so it closes through the
        // dismiss calls in code.
        setCancelable(false);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        initUI();
    }

    private void initUI() {
        screenNameEdit = (EditText) getView().findViewById(ViewIds.confirm_dialog_screenname);
        okButton = getView().findViewById(ViewIds.dialog_positive_button);
        okButton.setOnClickListener(okClickListener);
        ((TextView) getView().findViewById(ViewIds.dialog_title))
                .setText(StringResourceIds.funnel_screenname_title);
    }

    /**
     * TextUtils.isEmpty treats null and zero length alike, so a name of only spaces still passes.
     */
    final boolean isDataValid() {
        return !TextUtils.isEmpty(screenNameEdit.getText());
    }

    final void requestConfirm() {
        String screenName = screenNameEdit.getText().toString();

        application.getNetworkManager().sendFunnelFromDialog(screenName);
        isScreenNameConfirmed = false;
        showProgress();
    }

    private void showProgress() {
        application.getEventBus().post(ProgressController.showProgressDisabled());
        setUIElementsEnabled(false);
    }

    private void hideProgress() {
        application.getEventBus().post(ProgressController.hideProgress());
        setUIElementsEnabled(true);
    }

    private void setUIElementsEnabled(boolean isEnabled) {
        screenNameEdit.setEnabled(isEnabled);
        okButton.setEnabled(isEnabled);
    }

    public void onServerAction(FunnelAction action) {
        if (action.isSuccess()) {
            // The tag is cast to String, so the action answered here must carry the target screen
            // name as its tag, as the resend below does.
            String targetScreenName = (String) action.getTag();
            if (action.getFunnelData() != null) {
                isScreenNameConfirmed = true;
            } else {
                // A success without funnel data is an intermediate step: the response data gets
                // the screen name and is sent again as a dialog-originated action, and its result
                // comes back through this method.
                FunnelData funnelData = action.getResponse().getData();

                funnelData.getUserAttributes().setScreenname(targetScreenName);
                FunnelAction futureScreenNameAction = new FunnelAction(funnelData);
                futureScreenNameAction.setTag(targetScreenName);
                futureScreenNameAction.setFromFunnelDialog(true);
                application.getNetworkManager().executeAction(futureScreenNameAction);
                return;
            }
        } else {
            // A redirect closes the dialog without posting the confirmation event, and progress is
            // hidden here directly because checkFinish is skipped.
            if (action.isRedirectToStart()) {
                application.getEventBus().post(ProgressController.hideProgress());
                dismiss();
                return;
            }
            isScreenNameConfirmed = false;
            processException(action);
        }
        // The intermediate resend returns earlier, so progress and locked input stay while the
        // resend is in flight.
        checkFinish();
    }

    private void checkFinish() {
        if (isScreenNameConfirmed) {
            application.getEventBus().post(new ScreennameConfirmedEvent());
            dismiss();
        }
        hideProgress();
    }

    private void processException(FunnelAction action) {
        application.getEventBus().post(ProgressController.hideProgress());
        // Unknown-host and socket exceptions bring up the no-network dialog with no callback; when
        // there is no exception, the first server message from the response meta is shown.
        if (action.getException() != null) {
            if (action.getException() instanceof UnknownHostException
                    || action.getException() instanceof SocketException) {
                application.getDialogHelper().showNoNetworkDialog((DialogCallback) null);
            }
        } else {
            String errorMessage = action.getResponse().getMeta().getFirstMessage();
            application.getDialogHelper().showMessage(errorMessage);
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        application.getNetworkManager().registerServerAction(this, FunnelAction.class);
    }

    @Override
    public void onStop() {
        application.getNetworkManager().unregisterAllServerActions(this);
        super.onStop();
        application.getEventBus().unregister(this);
    }

    final void showMessage(String message) {
        Toast.makeText(application, message, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
        application.getEventBus().post(new DialogDismissEvent());
    }

}
