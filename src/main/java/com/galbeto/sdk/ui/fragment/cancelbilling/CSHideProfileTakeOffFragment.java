/*
 * Shared confirmation screen for hiding the profile or taking off mail. initUI fills the
 * explanation, title and subtitle from three overridable getters, so subclasses change the wording
 * through those getters and the request through onConfirmClick. The TakeOffMailHideProfileAction
 * result is registered in onStart. On success the whole cancel flow closes through the parent, and
 * on failure an error dialog is shown.
 */
package com.galbeto.sdk.ui.fragment.cancelbilling;

import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.galbeto.sdk.LayoutIds;
import com.galbeto.sdk.StringResourceIds;
import com.galbeto.sdk.ViewIds;

import tn.phoenix.api.actions.cancelsubscription.TakeOffMailHideProfileAction;

public class CSHideProfileTakeOffFragment extends BaseCancelSubscriptionFragment {

    private View.OnClickListener continueClickListener = new HideProfileTakeOffConfirmListener(this);

    private TextView explanationView;

    private TextView titleText;

    private TextView subtitleText;

    @Override
    protected int getLayoutId() {
        return LayoutIds.fragment_cs_hide_profile_take_off_mail;
    }

    @Override
    protected View.OnClickListener getContinueButtonClickListener() {
        return continueClickListener;
    }

    /**
     * The default request passes true, true with the password saved in the config. Subclasses pass
     * other flag pairs or add a reason.
     */
    protected void onConfirmClick(){
        getApplication().getNetworkManager().takeOffMailHideProfile(true, true, getConfig().getPassword());
    }

    @Override
    protected void initUI() {
        super.initUI();
        explanationView = (TextView) getView().findViewById(ViewIds.explanation_text);
        // The getters run inside initUI, after attach, so getString can resolve resources there.
        explanationView.setText(getExplanationString());
        titleText = (TextView) getView().findViewById(ViewIds.title_text);
        titleText.setText(getTitleText());
        subtitleText = (TextView) getView().findViewById(ViewIds.subtitle_text);
        subtitleText.setText(getSubtitleText());
    }

    protected String getSubtitleText(){
        return getString(StringResourceIds.cs_hide_and_take_off_mail_what_happens);
    }

    protected String getTitleText(){
        return getString(StringResourceIds.cs_enter_choose_option_hide_take_off_mail);
    }

    protected String getExplanationString(){
        return getString(StringResourceIds.cs_hide_and_take_off_mail_explanation_text);
    }

    @Override
    public void onStart() {
        super.onStart();
        getApplication().getNetworkManager().registerServerAction(this, TakeOffMailHideProfileAction.class);
    }

    /**
     * On success the network manager is told the take-off finished before the whole flow closes.
     * An empty failure message falls back to the generic error text.
     */
    public void onServerAction(TakeOffMailHideProfileAction action) {
        // Progress is hidden first, whatever the outcome.
        hideProgress();
        if (action.isSuccess()) {
            getApplication().getNetworkManager().finishTakeOffMail();
            getRootFragment().closeCancelSubscriptions();
        } else {
            String exceptionText = action.getException().getMessage();
            if (TextUtils.isEmpty(exceptionText)) {
                exceptionText = getString(StringResourceIds.error_occurred_try_again);
            }
            getDialogHelper().showMessage(exceptionText);
        }
    }

}
