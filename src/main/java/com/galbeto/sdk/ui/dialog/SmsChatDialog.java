/*
 * Binds a User from the fragment arguments to the SMS chat dialog and walks it through starting a
 * chat. A user without a VCard is swapped for one rebuilt from the cached profile. A missing user,
 * VCard or SMS chat data closes the dialog. After the base class reports a successful phone
 * update, it asks the server to start the chat, then reloads the profile. It shows the started
 * notice only when the refreshed profile names this user as the latest SMS contact. Both server
 * actions are received only between onResume and onPause.
 */
package com.galbeto.sdk.ui.dialog;

import android.app.Activity;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import com.galbeto.sdk.DatingApplication;
import com.galbeto.sdk.LayoutIds;
import com.galbeto.sdk.StringIds;
import com.galbeto.sdk.ViewIds;
import com.galbeto.sdk.model.GATracking;
import com.galbeto.sdk.model.GATracking.Action;
import com.galbeto.sdk.model.GATracking.Category;
import com.galbeto.sdk.model.GATracking.Label;
import com.galbeto.sdk.model.GATracking.Pages;
import com.galbeto.sdk.model.User;
import com.galbeto.sdk.model.VCard;

import java.util.HashMap;

import tn.phoenix.api.actions.ProfileAction;
import tn.phoenix.api.actions.SmsAction;
import tn.phoenix.api.actions.StartSmsChatAction;
import tn.phoenix.api.models.data.profile.Profile;

/**
 * Handles sms chat invocations.
 */
public class SmsChatDialog extends SmsDialog {

    /**
     * Key in the response meta description whose first value is taken as the payment page URL.
     */
    private static final String PAYMENT_URL_KEY = "paymentUrl";

    /**
     * Set in onAttach next to the base class's own application field, from the same
     * getActivity().getApplication() call.
     */
    private DatingApplication application;

    private View startChatButtons, successDescription;
    private Button closeWindowBtn;
    private View closeWindowBtnContainer;

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        trackingManager.trackScreen(Pages.SMS_CHAT_DIALOG);
        return inflater.inflate(LayoutIds.dialog_sms_chat, container, false);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Runs after super.onViewCreated, so the base class has already found title, userPhoto and
        // the other shared views that initUI uses.
        initUser();
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        application = ((DatingApplication) getActivity().getApplication());
    }

    private void initUser() {
        // The user is read from the arguments under the User class name. A missing entry yields
        // null, and bindUser then dismisses.
        bindUser((User) getArguments().getParcelable(User.class.getName()));
    }

    public void bindUser(User user) {
        if (user == null) {
            this.dismiss();
            return;
        }
        this.user = user;
        VCard uc = user.getVCard();
        if (uc == null) {
            // Fallback: the user is looked up by id in the user manager's profile cache and
            // converted. If either step returns null, the dialog is dismissed.
            Profile cached = application.getUserManager().getProfileById(user.getId());
            User androidUser = cached == null ? null : application.getUserManager().toSdkUser(cached);
            if (androidUser == null) {
                dismiss();
                return;
            }
            this.user = androidUser;
            uc = androidUser.getVCard();
        }

        // The SMS chat data is required because initPhoneNumber, initSplits and isLastSmsUser all
        // read it.
        if (uc == null || uc.getSmsChatDataParcelable() == null) {
            dismiss();
        } else {
            initUI(uc);
        }
    }

    private void initUI(VCard uc) {
        // Without a view nothing is bound, so a bindUser call before onViewCreated only updates
        // the user field.
        if (getView() != null) {
            saveButton = (Button) getView().findViewById(ViewIds.dialog_button_save);
            startChatButtons = getView().findViewById(ViewIds.start_chat_buttons);
            closeWindowBtn = (Button) getView().findViewById(ViewIds.dialog_button_close);
            closeWindowBtnContainer = getView().findViewById(ViewIds.dialog_button_close_container);
            successDescription = getView().findViewById(ViewIds.success_description);

            closeWindowBtn.setOnClickListener(cancelListener);
            application.getResourceManager().displayImage(userPhoto, uc.getPhotoUrl(), null);
            // The title string takes the screen name and the city as its two format arguments.
            title.setText(getActivity().getString(StringIds.sms_chat_start_title,
                    uc.getScreenName(), uc.getCity()));
            initPhoneNumber();
            initSplits();
            // If this user already is the latest SMS contact, the dialog opens straight into the
            // started notice.
            if (isLastSmsUser(uc)) {
                showNotificationWindow(getString(StringIds.sms_chat_started, user.getVCard().getScreenName()));
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // super.onResume has already registered UpdatePhoneAction, so all three actions are
        // delivered while resumed. onPause removes every registration for this fragment.
        application.getNetworkManager().registerServerAction(this, StartSmsChatAction.class, ProfileAction.class);
    }

    @Override
    public void onPause() {
        super.onPause();
        application.getNetworkManager().unregisterServerActions(this);
    }

    @Override
    protected void phoneUpdateSuccess() {
        // Called from the base class's UpdatePhoneAction handler. The reply comes back through
        // onServerAction(StartSmsChatAction).
        application.getNetworkManager().startSmsChat(user.getId());
    }

    public void onServerAction(StartSmsChatAction action) {
        // Read before the success check, so the meta description is inspected on every response,
        // including successful ones.
        String paymentUrl = getPaymentUrl(action);

        if (action.isSuccess()) {
            // Success does not show the notice yet; the ProfileAction reply decides that. The
            // string tags where the request came from.
            application.getNetworkManager().loadProfileById(user.getId(),
                    "SmsChatDialog.onServerAction(StartSmsChatAction)");
        } else if (!TextUtils.isEmpty(paymentUrl)) {
            // A failure that carries a payment URL hands that URL to the active user manager and
            // closes the dialog without an error toast.
            application.getActiveUserManager().openUrl(paymentUrl, null);
            dismiss();
        } else {
            hideProgress();
            processServerError(action);
        }
    }

    private String getPaymentUrl(StartSmsChatAction action) {
        HashMap<String, String[]> description = action.getResponse().getMeta().getDescription();
        if (description != null && description.containsKey(PAYMENT_URL_KEY)) {
            // Only the first array value is used: for paymentUrl mapped to [u1, u2] the result is
            // u1.
            return description.get(PAYMENT_URL_KEY)[0];
        }
        return null;
    }

    @Override
    protected void showProgress() {
        super.showProgress();
        // Keeps the save button disabled while a request runs. hideProgress in the base class
        // enables it again.
        saveButton.setEnabled(false);
        hideChatContent();
    }

    private void hideChatContent() {
        hidePhoneSection();
    }

    private void showNotificationWindow(String text){
        // Turns the dialog into a result view: the start buttons, terms, price, rate, age check
        // and phone section go away, and the close button container appears.
        startChatButtons.setVisibility(View.GONE);
        termsDivider.setVisibility(View.GONE);
        priceDescription.setVisibility(View.GONE);
        if (smsChatRate != null) {
            smsChatRate.setVisibility(View.GONE);
        }
        hideYearsConfirm();
        hideChatContent();
        closeWindowBtnContainer.setVisibility(View.VISIBLE);
        if (successDescription != null){
            successDescription.setVisibility(View.VISIBLE);
        }
        title.setText(text);
    }

    public void onServerAction(ProfileAction action) {
        // A successful reply for another user id, or one whose latest contact is not this user,
        // changes nothing, and the loading view stays up.
        if (action.isSuccess() && user.getId().equals(action.getUserId())
                && isRefreshedLastSmsUser(action.getResponse().getData())) {
            hideProgress();
            showNotificationWindow(getString(StringIds.sms_chat_started, user.getVCard().getScreenName()));
        } else if (!action.isSuccess()){
            processServerError(action);
        }
    }

    private boolean isRefreshedLastSmsUser(Profile refreshed) {
        // Builds a VCard from the fresh profile instead of reading the older one held on user.
        VCard uc = new VCard(refreshed);
        return uc.getSmsChatDataParcelable() != null && isLastSmsUser(uc);
    }

    private boolean isLastSmsUser(VCard uc){
        String lastUserId = uc.getSmsChatDataParcelable().getLatestCommunicationId();
        // A null or empty latest communication id never matches. For example, id "42" matches only
        // when user.getId() is "42".
        return !TextUtils.isEmpty(lastUserId) && lastUserId.equals(user.getId());
    }

    @Override
    protected SmsAction.Place getInvocationPlace() {
        // The argument holds the Place ordinal. A missing key gives 0, which is the first
        // constant, and an index past the last constant throws.
        int placeId = getArguments().getInt(SmsAction.Place.class.getName());
        return SmsAction.Place.values()[placeId];
    }

    @Override
    protected GATracking.Category getAnalyticsCategory() {
        return Category.SMS_CHAT;
    }

    @Override
    protected GATracking.Label getAnalyticsLabel() {
        return Label.CHAT_NOW_BUTTON;
    }

    @Override
    protected void trackCloseButtonClick() {
        // Overrides the base Cancel label, so closing from this dialog is tracked as
        // CLOSE_WINDOW_BUTTON.
        trackingManager.trackEvent(getAnalyticsCategory(), Action.CLICK, Label.CLOSE_WINDOW_BUTTON);
    }

}
