/*
 * Non-cancelable rate-the-app prompt. The caller passes a DialogType ordinal under FROM_KEY, and
 * onCreate turns it back into the enum so the contract can pick tracking labels. onActivityCreated
 * caches the application and attaches ReviewRateAppContract. Every dismissal posts
 * VisibilityHolder(true).
 */
package com.galbeto.sdk.ui.dialog;

import android.content.DialogInterface;
import android.os.Bundle;

import com.galbeto.sdk.DatingApplication;
import com.galbeto.sdk.StringResourceIds;
import com.galbeto.sdk.event.VisibilityHolder;

public class ReviewDialog extends DefaultDialog {

    public static String FROM_KEY = "FROM_KEY";

    DialogType fromType;
    DatingApplication application;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        int typeInt = this.getArguments().getInt(FROM_KEY);
        // An ordinal outside DialogType.values() throws ArrayIndexOutOfBoundsException; a missing
        // key reads as 0, which is LOGIN.
        fromType = DialogType.values()[typeInt];
        setTitle(getString(StringResourceIds.dialog_rate_app_title));
        setMessage(getString(StringResourceIds.dialog_rate_app_invite));
        setPositiveButtonText(getString(StringResourceIds.dialog_rate_app_button));
        setButtons(DialogButton.NEGATIVE, DialogButton.POSITIVE);
        // Back presses and outside touches do not close it, so only the buttons do.
        setCancelable(false);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        application = (DatingApplication) getActivity().getApplication();
        initUI();
    }

    private void initUI() {
        setContract(new ReviewRateAppContract(this));
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
        // This is posted to the default bus rather than to application.getEventBus(), which the
        // contract uses.
        de.greenrobot.event.EventBus.getDefault().post(new VisibilityHolder(true));
    }
}
