/*
 * Base for dialogs that need the user's phone number before an SMS action. It finds the shared
 * views, fills in a known number, builds the age and terms confirmation line and sets price text
 * by country. showProgress and hideProgress swap between the form and the loading view, and
 * processServerError returns to the form with a toast. While resumed it receives UpdatePhoneAction
 * and, on success, hands control to the subclass's phoneUpdateSuccess. Subclasses also supply the
 * invocation place and the analytics category, and may change the save label and the close-button
 * tracking.
 */
package com.galbeto.sdk.ui.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.URLSpan;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.galbeto.sdk.ColorIds;
import com.galbeto.sdk.DatingApplication;
import com.galbeto.sdk.StringIds;
import com.galbeto.sdk.ViewIds;
import com.galbeto.sdk.manager.AppPreferences;
import com.galbeto.sdk.manager.TrackingManager;
import com.galbeto.sdk.model.GATracking;
import com.galbeto.sdk.model.GATracking.Action;
import com.galbeto.sdk.model.GATracking.Label;
import com.galbeto.sdk.model.User;
import com.galbeto.sdk.ui.widget.LoadingView;

import tn.phoenix.api.actions.ServerAction;
import tn.phoenix.api.actions.SmsAction;
import tn.phoenix.api.actions.UpdatePhoneAction;

/**
 * Handles sms actions that require user's phone number.
 */
public abstract class SmsDialog extends DialogFragment {

    /**
     * Locale codes compared with the SMS chat data's locale to pick price texts. Any other value
     * falls into the last branch of initSplits.
     */
    protected static final String UK_LOCALE = "GBR";
    protected static final String AUS_LOCALE = "AUS";

    /**
     * Set by subclasses. initPhoneNumber, initSplits and showPriceDescription read its VCard SMS
     * chat data.
     */
    protected User user;

    protected Button saveButton;
    protected TextView title, priceDescription, smsChatRate;
    protected View termsDivider;
    protected DatingApplication application;

    protected TrackingManager trackingManager;
    private AppPreferences preferenceManager;

    protected LoadingView loadingView;
    protected View warningView, incorrectPhoneView;
    private TextView yearsConfirmText;
    private View photoBackground;
    protected ImageView userPhoto;
    private CheckBox yearsConfirm;
    protected EditText phoneNumber;

    /**
     * The listeners are built with this fragment when it is constructed, so each button gets the
     * same instance each time the view is created.
     */
    protected CompoundButton.OnCheckedChangeListener ageCheckerListener = new AgeCheckerListener(this);

    private View.OnClickListener saveButtonListener = new SaveButtonListener(this);

    protected View.OnClickListener cancelListener = new CancelClickListener(this);

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        application = ((DatingApplication) getActivity().getApplication());
        // The managers are cached once the activity is attached. onResume, event tracking and
        // hasReferrer depend on them.
        trackingManager = application.getTrackingManager();
        preferenceManager = application.getPreferencesManager();
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        // The no-title feature has to be requested before the dialog's content view is set, which
        // DialogFragment does later, in onActivityCreated.
        getDialog().getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        super.onViewCreated(view, savedInstanceState);
        photoBackground = view.findViewById(ViewIds.user_photo_background);
        userPhoto = (ImageView) view.findViewById(ViewIds.user_photo);
        loadingView = (LoadingView) view.findViewById(ViewIds.loading_view);
        phoneNumber = (EditText) view.findViewById(ViewIds.phone_number);
        title = (TextView) view.findViewById(ViewIds.title);
        warningView = view.findViewById(ViewIds.ic_warning);
        incorrectPhoneView = view.findViewById(ViewIds.incorrect_phone_number);
        priceDescription = (TextView) view.findViewById(ViewIds.price_description);
        termsDivider = view.findViewById(ViewIds.terms_divider);
        yearsConfirmText = (TextView) view.findViewById(ViewIds.years_confirm_text);
        // Several of these views are null-checked later, so layouts may leave them out.
        // phoneNumber, title, loadingView, warningView and incorrectPhoneView are used without
        // checks.
        smsChatRate = (TextView) view.findViewById(ViewIds.sms_chat_rate);

        Button cancelButton = (Button) view.findViewById(ViewIds.dialog_button_cancel);
        saveButton = (Button) view.findViewById(ViewIds.dialog_button_save);
        saveButton.setOnClickListener(saveButtonListener);
        cancelButton.setOnClickListener(cancelListener);

        // For SmsChatDialog the user is still unset at this point, which is why its initUI calls
        // initPhoneNumber again.
        initPhoneNumber();
        initProgressView();
        initYearConfirmView(view);
    }

    protected void initYearConfirmView(View v){
        yearsConfirm = (CheckBox) v.findViewById(ViewIds.years_confirm);
        // The checkbox is optional; without it no confirmation text is set up.
        if (yearsConfirm != null){
            yearsConfirm.setOnCheckedChangeListener(ageCheckerListener);
            initYearsConfirm();
        }
    }

    protected void initYearsConfirm() {
        SpannableStringBuilder confirmText = getYearsConfirmText();

        yearsConfirmText.setText(confirmText, TextView.BufferType.SPANNABLE);
        // LinkMovementMethod makes the URLSpan respond to taps; without it the link text would
        // show but do nothing.
        yearsConfirmText.setMovementMethod(LinkMovementMethod.getInstance());
    }

    private SpannableStringBuilder getYearsConfirmText() {
        SpannableString spannableTermsAndConditions = new SpannableString(getString(StringIds.sms_chat_terms_and_conditions));
        // The whole terms text becomes one link to the terms URL string. The result reads as the
        // plain over-18 text, a space, then the linked terms.
        spannableTermsAndConditions.setSpan(new URLSpan(getString(StringIds.sms_chats_terms)), 0, spannableTermsAndConditions.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        String over18Text = getString(StringIds.sms_chat_over_18);
        SpannableStringBuilder confirmText = new SpannableStringBuilder();
        confirmText.append(over18Text);
        confirmText.append(" ");
        confirmText.append(spannableTermsAndConditions);
        return confirmText;
    }

    private void initProgressView() {
        loadingView.setTextColor(getResources().getColor(ColorIds.Widget_Sms_Chat_Loading_View_Text));
    }


    protected void initPhoneNumber() {
        // Each step of the chain is checked, so the field keeps its current text when no number is
        // stored.
        if (user != null &&
                user.getVCard() != null &&
                user.getVCard().getSmsChatDataParcelable() != null &&
                !TextUtils.isEmpty(user.getVCard().getSmsChatDataParcelable().getMsisdn())) {
            String phone = user.getVCard().getSmsChatDataParcelable().getMsisdn();
            phoneNumber.setText(phone);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        application.getNetworkManager().registerServerAction(this, UpdatePhoneAction.class);
    }

    @Override
    public void onPause() {
        super.onPause();
        application.getNetworkManager().unregisterServerActions(this);
    }

    public void onServerAction(UpdatePhoneAction action){
        // Success goes to the subclass hook. Failure hides progress and shows a toast.
        if (action.isSuccess()) {
            phoneUpdateSuccess();
        } else {
            processServerError(action);
        }
    }

    protected void processServerError(ServerAction action) {
        hideProgress();

        // A missing response, or an empty first meta message, falls back to the generic error
        // string.
        String errorMessage = action.getResponse() == null ? null : action.getResponse().getMeta().getFirstMessage();
        if (TextUtils.isEmpty(errorMessage)) {
            Toast.makeText(getActivity(), StringIds.error_occurred, Toast.LENGTH_LONG).show();
        } else {
            Toast.makeText(getActivity(), errorMessage, Toast.LENGTH_LONG).show();
        }
    }

    /**
     * Hides the form and shows the loading view. hideProgress reverses each of these steps, so a
     * view hidden here has to be restored there.
     */
    protected void showProgress() {
        if (userPhoto != null) userPhoto.setVisibility(View.GONE);
        title.setVisibility(View.GONE);
        hidePhoneSection();
        loadingView.setLoading(true);
        loadingView.setVisibility(View.VISIBLE);
        if (photoBackground != null) photoBackground.setVisibility(View.INVISIBLE);
        if (termsDivider != null) termsDivider.setVisibility(View.GONE);
        if (priceDescription != null) priceDescription.setVisibility(View.GONE);

        hideRate();
        hideYearsConfirm();
    }

    private void hideRate() {
        if (smsChatRate != null) {
            smsChatRate.setVisibility(View.GONE);
        }
    }

    /**
     * Hides all phone number UI elements.
     */
    protected void hidePhoneSection() {
        phoneNumber.setVisibility(View.GONE);
        warningView.setVisibility(View.GONE);
        incorrectPhoneView.setVisibility(View.GONE);
    }

    protected void hideProgress() {
        loadingView.setVisibility(View.GONE);
        if (userPhoto != null) userPhoto.setVisibility(View.VISIBLE);
        title.setVisibility(View.VISIBLE);
        phoneNumber.setVisibility(View.VISIBLE);
        // Warnings stay hidden on the way back to the form, even if they were shown before the
        // request.
        warningView.setVisibility(View.GONE);
        incorrectPhoneView.setVisibility(View.GONE);
        saveButton.setEnabled(true);
        if (photoBackground != null) photoBackground.setVisibility(View.VISIBLE);
        // The divider comes back only for AUS or GBR locales, which matches initSplits hiding it
        // for every other locale.
        if (termsDivider != null) termsDivider.setVisibility(showPriceDescription() ? View.VISIBLE : View.GONE);
        if (priceDescription != null) priceDescription.setVisibility(View.VISIBLE);

        showRate();
        showYearsConfirm();
    }

    protected void showRate() {
        if (smsChatRate != null) {
            smsChatRate.setVisibility(View.VISIBLE);
        }
    }

    private boolean showPriceDescription() {
        // Needs a bound user with SMS chat data, since every step of the chain is dereferenced.
        String country = user.getVCard().getSmsChatDataParcelable().getLocale();
        return AUS_LOCALE.equals(country) || UK_LOCALE.equals(country);
    }

    protected void initSplits() {
        String country = user.getVCard().getSmsChatDataParcelable().getLocale();
        // There are five cases. AUS with a non-empty install referrer sets only sms_price_aus. AUS
        // without a referrer shows the no-referrer price and the AUS rate line. GBR works the same
        // way with the UK strings. Any other locale hides the divider and the rate and leaves the
        // price text as laid out.
        if (AUS_LOCALE.equals(country) && hasReferrer()) {
            priceDescription.setText(StringIds.sms_price_aus);
        }else if (AUS_LOCALE.equals(country)){
            priceDescription.setText(StringIds.sms_price_aus_no_referrer);
            smsChatRate.setVisibility(View.VISIBLE);
            smsChatRate.setText(StringIds.sms_chat_rate_aus);
        }else if (UK_LOCALE.equals(country) && hasReferrer()){
            priceDescription.setText(StringIds.sms_price_uk);
        }else if (UK_LOCALE.equals(country)){
            priceDescription.setText(StringIds.sms_price_uk_no_referrer);
            smsChatRate.setVisibility(View.VISIBLE);
            smsChatRate.setText(StringIds.sms_chat_rate_uk);
        } else {
            termsDivider.setVisibility(View.GONE);
            smsChatRate.setVisibility(View.GONE);
        }
    }

    protected void hideYearsConfirm() {
        if (yearsConfirm != null){
            yearsConfirm.setVisibility(View.GONE);
        }
        if (yearsConfirmText != null){
            yearsConfirmText.setVisibility(View.GONE);
        }
    }

    protected void showYearsConfirm() {
        if (yearsConfirm != null){
            yearsConfirm.setVisibility(View.VISIBLE);
        }
        if (yearsConfirmText != null){
            yearsConfirmText.setVisibility(View.VISIBLE);
        }
    }

    protected boolean hasReferrer() {
        // A null or empty stored install referrer counts as none.
        return !TextUtils.isEmpty(preferenceManager.getInstallReferrer());
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        final Dialog dialog = getDialog();

        // Calling setShowsDialog(false) before super makes DialogFragment.onActivityCreated skip
        // the dialog setup it would otherwise run on a null Dialog.
        if (dialog == null) {
            setShowsDialog(false);
        }
        super.onActivityCreated(savedInstanceState);
    }

    /**
     * Default label for the save event. SmsChatDialog returns CHAT_NOW_BUTTON instead.
     */
    protected GATracking.Label getAnalyticsLabel() {
        return Label.SAVE_BUTTON;
    }

    protected abstract SmsAction.Place getInvocationPlace();

    protected abstract GATracking.Category getAnalyticsCategory();

    /**
     * Called only after a successful UpdatePhoneAction.
     */
    protected abstract void phoneUpdateSuccess();

    protected void trackCloseButtonClick(){
        // Tracked under the subclass's category with the Cancel label.
        trackingManager.trackEvent(getAnalyticsCategory(), Action.CLICK, Label.CANCEL);
    }

}
