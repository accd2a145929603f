/*
 * Drives social sign-in and the registration steps that follow it, for screens with Facebook and
 * Google Plus buttons. onCreate takes the managers and event bus from the application. onStart
 * subscribes the fragment to RegistrationAction and FunnelAction results and to
 * UserInfoReceivedEvent, and onStop removes those subscriptions. A successful registration saves
 * login data, then either finishes at once or runs FunnelAction requests until funnel data
 * arrives. A failed registration that reports an empty gender or birthday opens picker dialogs,
 * whose callbacks resend the registration through the network manager. Registration attempts are
 * throttled with counters kept in the preferences manager.
 */
package com.galbeto.sdk.ui.fragment;

import android.app.Activity;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageButton;

import com.galbeto.sdk.BoolResources;
import com.galbeto.sdk.DatingApplication;
import com.galbeto.sdk.StringResourceIds;
import com.galbeto.sdk.ViewIds;
import com.galbeto.sdk.event.LoginHolder;
import com.galbeto.sdk.event.PendingLoginEvent;
import com.galbeto.sdk.event.ProgressController;
import com.galbeto.sdk.event.RegistrationHolder;
import com.galbeto.sdk.event.UserInfoReceivedEvent;
import com.galbeto.sdk.manager.FacebookManager;
import com.galbeto.sdk.manager.GooglePlusManager;
import com.galbeto.sdk.model.GATracking;
import com.galbeto.sdk.model.GATracking.Action;
import com.galbeto.sdk.model.GATracking.Category;
import com.galbeto.sdk.model.GATracking.Label;
import com.galbeto.sdk.model.LoginData;
import com.galbeto.sdk.model.RegistrationData;
import com.galbeto.sdk.model.SearchData;
import com.galbeto.sdk.ui.dialog.DatePickerListener;
import com.galbeto.sdk.ui.dialog.DialogCallback;
import com.galbeto.sdk.ui.dialog.GenderPickerContract;
import com.facebook.widget.LoginButton;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import de.greenrobot.event.EventBus;
import tn.phoenix.api.actions.FunnelAction;
import tn.phoenix.api.actions.RegistrationAction;
import tn.phoenix.api.models.data.AuthData;
import tn.phoenix.api.models.data.ServerResponse;
import tn.phoenix.api.models.data.funnel.DefaultSearchParams;
import tn.phoenix.api.models.data.funnel.FunnelData;
import tn.phoenix.api.models.data.profile.Gender;

/**
 * Base for screens offering Facebook and Google Plus sign-in. It handles registration and funnel
 * responses from the network manager and the follow-up dialogs for a missing gender or birthday.
 */
public abstract class BaseSocialFragment extends Fragment {

    /**
     * These are keys in the server's validation description map that mark a Google Plus gender or
     * birthday problem, and they are matched exactly with equals.
     */
    private static final String KEY_VALIDATION_ERROR_GPLUS_GENDER = "gender";
    private static final String KEY_VALIDATION_ERROR_GPLUS_BIRTHDAY = "birthday";

    /**
     * The first message under a key must equal these texts exactly for the error to be handled by
     * a dialog; any other message under the same key falls through to the generic message path.
     */
    private static final String KEY_VALIDATION_ERROR_GPLUS_GENDER_EMPTY = "Empty gender data";
    private static final String KEY_VALIDATION_ERROR_GPLUS_BIRTHDAY_EMPTY = "Empty birthday data";

    /**
     * Once two or more registrations are recorded, another attempt is refused until 300000 ms have
     * passed since the last registration time stored in preferences.
     */
    private static final int MAX_ALLOWED_REGISTRATION_COUNT = 2;
    private static final int MAX_ALLOWED_REGISTRATION_INTERVAL = 300000; // 5 min (5 * 60 * 1000)

    protected DatingApplication application;
    private EventBus eventBus;
    protected FacebookManager facebookManager;
    protected GooglePlusManager googlePlusManager;

    private LoginButton facebookButton;
    private ImageButton gPlusButton;

    // ============================================== Facebook ============================================== //
    private View.OnClickListener facebookClickListener = new SocialFacebookClickListener(this);

    // ============================================== Google Plus ================================================ //
    View.OnClickListener gPlusClickListener = new SocialGooglePlusClickListener(this);
    /**
     * Rebuilt on every processServerException call. genderPickerDialogProceed reads its size to
     * decide whether a birthday prompt follows, so it must be filled before the gender picker
     * callback fires.
     */
    private List<String> errorList;
    private DialogCallback gPlusEmptyBirthdayDialogContract = new GPlusDialogCallback(this);
    private GenderPickerContract genderSelectionContract = new SocialGenderPickerCallback(this);
    private DatePickerListener datePickerContract = new SocialBirthdayPickerCallback(this);
    /**
     * Holds the gender chosen in the picker, so that birthdayPickerDialogProceed can send it
     * together with the birthday when both fields were missing.
     */
    private Gender gender;

    /**
     * Assigned in onAttach through getRegistrationAction. That cast means a host activity that
     * does not implement RegistrationFinishListener fails with ClassCastException.
     */
    protected RegistrationFinishListener registrationAction;
    /**
     * Default search settings parsed from funnel data. They are kept here until
     * UserInfoReceivedEvent saves them and clears the field.
     */
    private SearchData defaultSearchParams;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        application = (DatingApplication) getActivity().getApplication();
        facebookManager = application.getFacebookManager();
        googlePlusManager = application.getGooglePlusManager();
        eventBus = application.getEventBus();
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        registrationAction = getRegistrationAction();
    }

    /**
     * Subclasses can override this to supply a listener other than the host activity.
     */
    protected RegistrationFinishListener getRegistrationAction() {
        return (RegistrationFinishListener) getActivity();
    }

    public void initUI() {
        initFacebookButton();
        initGooglePlusButton();
    }

    public void initFacebookButton() {
        // Requires getView to be non-null, so call it after the view exists. A layout without this
        // button is tolerated, because setup is skipped on null.
        facebookButton = (LoginButton) getView().findViewById(ViewIds.login_facebook_connect);
        if (facebookButton != null) {
            facebookButton.setOnClickListener(facebookClickListener);
            facebookButton.setReadPermissions(facebookManager.getAllPermissions());
            facebookButton.setSessionStatusCallback(facebookManager.getStatusCallback());

            if (needCustomFontOnSocialButtons()) {
                Typeface typeface = Typeface.createFromAsset(getActivity().getAssets(), "fonts/FACEBOLF.otf");
                facebookButton.setTypeface(typeface);
            }
        }
    }

    public void initGooglePlusButton() {
        gPlusButton = (ImageButton) getView().findViewById(ViewIds.login_google_connect);
        if (gPlusButton != null) {
            gPlusButton.setOnClickListener(gPlusClickListener);
        }
    }

    protected boolean needCustomFontOnSocialButtons() {
        return getResources().getBoolean(BoolResources.need_custom_font_at_auth);
    }

    protected void tryLoginByGooglePlus() {
        googlePlusManager.signIn();
    }

    /**
     * The host is notified first, then the stored registration count rises; isRegistrationAllowed
     * reads that count to throttle later attempts.
     */
    protected void onRegistrationFinished() {
        registrationAction.onRegistrationFinish();
        application.getPreferencesManager().incrementRegistrationsCount();
    }

    void trackClickAction(GATracking.Label label) {
        application.getTrackingManager().trackEvent(GATracking.Category.LOGIN,
                GATracking.Action.CLICK, label);
    }

    /**
     * There are three outcomes. Success saves credentials and continues to the funnel. A non-null
     * exception hides progress and shows a generic retry dialog. Anything else is examined for
     * server validation errors. The "Connection" progress dialog is dismissed in every branch.
     */
    public void onServerAction(RegistrationAction action) {
        ServerResponse<AuthData> response = action.getResponse();

        if (action.isSuccess()) {
            RegistrationData data = new RegistrationData();
            data.setLogin(action.getLogin());
            data.setScreenName(action.getScreenName());
            data.setPassword(action.getPassword());

            onSuccessRegistration(response, data);
            // If the server reports the funnel as done, the host is notified at once. Otherwise
            // the registration is flagged as new and a FunnelAction is sent carrying the
            // credentials as its tag; its reply arrives in onServerAction(FunnelAction).
            if (action.getResponse().getData().isFunnelCompleted()) {
                onRegistrationFinished();
            } else {
                application.getPreferencesManager().setNewRegistration(true);
                FunnelAction funnelAction = new FunnelAction();
                funnelAction.setTag(data);
                application.getNetworkManager().executeAction(funnelAction);
            }
        } else if (action.getException() != null) {
            eventBus.post(ProgressController.hideProgress());
            showDefaultDialog(getActivity().getString(StringResourceIds.error_occurred_try_again));

        } else {
            processServerException(action);
        }
        application.getDialogHelper().dismissProgress("Connection");
    }

    protected void processServerException(RegistrationAction action) {
        // Each entry maps a field name to messages, and only the first message is checked. For
        // example, {"gender": ["Empty gender data"], "birthday": ["Empty birthday data"]} yields
        // both keys in errorList, in HashMap iteration order.
        HashMap<String, String[]> description = action.getResponse().getMeta().getDescription();
        errorList = new ArrayList<String>();
        if (description != null && !description.isEmpty()) {
            Set<Map.Entry<String, String[]>> entries = description.entrySet();
            for (Map.Entry entry : entries) {
                String key = (String) entry.getKey();
                if (key.equals(KEY_VALIDATION_ERROR_GPLUS_GENDER) && entry.getValue() != null
                        && ((String[]) entry.getValue()).length > 0
                        && ((String[]) entry.getValue())[0].equals(KEY_VALIDATION_ERROR_GPLUS_GENDER_EMPTY)) {

                    errorList.add(KEY_VALIDATION_ERROR_GPLUS_GENDER);

                } else if (key.equals(KEY_VALIDATION_ERROR_GPLUS_BIRTHDAY) && entry.getValue() != null
                        && ((String[]) entry.getValue()).length > 0
                        && ((String[]) entry.getValue())[0].equals(KEY_VALIDATION_ERROR_GPLUS_BIRTHDAY_EMPTY)) {

                    errorList.add(KEY_VALIDATION_ERROR_GPLUS_BIRTHDAY);
                }
            }
        }
        // When no gender or birthday error is recognised, the server's first message is shown, or
        // the generic retry text when that message is null or empty.
        if (!errorList.isEmpty()) {
            showErrorDialogs(errorList);
        } else {
            String firstMessage = action.getResponse().getMeta().getFirstMessage();
            if (TextUtils.isEmpty(firstMessage)) {
                firstMessage = getActivity().getString(StringResourceIds.error_occurred_try_again);
            }
            application.getDialogHelper().showMessage(firstMessage);
            application.getEventBus().post(ProgressController.hideProgress());
        }
    }

    private void showErrorDialogs(List<String> errorList) {
        // errorList is non-empty here and holds at most one entry per key, so a size of two means
        // both fields are missing. In that case the gender picker opens first and the birthday
        // notice is chained after it. A lone birthday error opens only the birthday notice, and a
        // lone gender error opens only the picker.
        if (errorList.size() > 1) {
            trackGPlusError(GATracking.Label.GPLUS_NO_GENDER_AND_BIRTHDAY);
            showGPlusGenderPickerDialog();
        } else if (errorList.get(0).equals(KEY_VALIDATION_ERROR_GPLUS_BIRTHDAY)) {
            trackGPlusError(GATracking.Label.GPLUS_NO_BIRTHDAY);
            showGPlusBirthdayNotificationDialog();
        } else {
            trackGPlusError(GATracking.Label.GPLUS_NO_GENDER);
            showGPlusGenderPickerDialog();
        }
    }

    private void showGPlusBirthdayNotificationDialog() {
        application.getDialogHelper().showDialogWithTitle(getString(StringResourceIds.notification_birthday_empty),
                gPlusEmptyBirthdayDialogContract);
    }

    private void showGPlusGenderPickerDialog() {
        application.getDialogHelper().showGenderPicker(genderSelectionContract);
    }

    private void trackGPlusError(GATracking.Label label) {
        application.getTrackingManager().trackEvent(GATracking.Category.REGISTRATION,
                GATracking.Action.GPLUS, label);
    }

    /**
     * Called from the gender picker callback. If both fields were missing, the gender is stored
     * and the birthday notice is shown, so the later registerWithBirthday call sends both. If only
     * the gender was missing, registration is resent immediately with it.
     */
    final void genderPickerDialogProceed(Gender gender) {
        this.gender = gender;
        if (errorList.size() > 1) {
            showGPlusBirthdayNotificationDialog();
        } else {
            application.getNetworkManager().registerWithGender(gender);
        }
    }

    /**
     * Sends the chosen birthday together with the stored gender field.
     */
    final void birthdayPickerDialogProceed(long birthdayTime) {
        application.getNetworkManager().registerWithBirthday(birthdayTime, gender);
    }

    /**
     * Bounds the picker so the chosen birthday makes the user at least eighteen. minDate is the
     * moment eighteen years and one day before now, and minYear is the current year minus 18.
     */
    final void showGPlusDatePickerDialog() {
        Calendar c = Calendar.getInstance();
        int minYear = c.get(Calendar.YEAR) - 18;

        c.add(Calendar.YEAR, -18);
        c.add(Calendar.DAY_OF_YEAR, -1);
        long minDate = c.getTimeInMillis();

        application.getDialogHelper().showDatePicker(minDate, datePickerContract, minYear, 62);
    }

    protected void showDefaultDialog(Throwable exception) {
        showDefaultDialog(exception.getMessage());
    }

    /**
     * Does nothing while the fragment has no activity.
     */
    protected void showDefaultDialog(String message) {
        if (getActivity() != null) {
            application.getDialogHelper().showContractDialog((String) null, (DialogCallback) null, message);
        }
    }

    /**
     * Credentials are saved only for a SUCCESS status. The registration login is stored both as
     * the login and as the email-or-phone value.
     */
    protected void onSuccessRegistration(ServerResponse response, RegistrationData registrationData) {
        if (response != null && response.getStatus() == ServerResponse.Status.SUCCESS) {
            showActionBarProgress(true);

            LoginData data = new LoginData();
            data.setLogin(registrationData.getLogin());
            data.setEmailOrPhone(registrationData.getLogin());
            data.setPassword(registrationData.getPassword());

            application.getPreferencesManager().saveLoginData(data);
        }
    }

    /**
     * Failed results and results from a funnel dialog are ignored. When funnel data is present,
     * registration finishes and the default search params are kept. When it is absent, the
     * response data is sent back as a new FunnelAction with the same tag, so requests repeat until
     * the server returns funnel data.
     */
    public void onServerAction(FunnelAction action) {
        if (action.isSuccess() && !action.isFromFunnelDialog()) {
            RegistrationFinishListener activity = (RegistrationFinishListener) getActivity();

            if (action.getFunnelData() != null) {
                onRegistrationFinished();
                parseDefaultSearchParams(action.getFunnelData().getDefaultSearchParams());
            } else {
                FunnelData data = action.getResponse().getData();
                FunnelAction newFunnelAction = new FunnelAction(data);
                newFunnelAction.setTag(action.getTag());
                application.getNetworkManager().executeAction(newFunnelAction);
                showActionBarProgress(true);
            }
        }
    }

    private void parseDefaultSearchParams(DefaultSearchParams params) {
        if (params != null) {
            defaultSearchParams = new SearchData();

            // Any gender other than FEMALE, including null, maps to MALE.
            Gender gender = params.getGender() == Gender.FEMALE ? Gender.FEMALE : Gender.MALE;

            defaultSearchParams.setGender(gender);
            defaultSearchParams.setStartAge(params.getAgeFrom());
            defaultSearchParams.setEndAge(params.getAgeTo());
            defaultSearchParams.setLocation(params.getLocationInput());
            defaultSearchParams.setCountry(params.getCountry());
            // The distance is narrowed to int by the cast.
            defaultSearchParams.setDistance((int) params.getDistance());
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        // These subscriptions are removed again in onStop.
        application.getNetworkManager().registerServerAction(this, RegistrationAction.class, FunnelAction.class);
        application.getEventBus().register(this, UserInfoReceivedEvent.class);

        // a sticky event left from an interrupted request is consumed here
        PendingLoginEvent pendingEvent = eventBus.getStickyEvent(PendingLoginEvent.class);
        // A sticky event stays on the bus until it is removed. Removing it after
        // registerWithStoredToken stops the same pending login from being retried on the next
        // onStart.
        if (pendingEvent != null) {
            application.getNetworkManager().registerWithStoredToken();
            eventBus.removeStickyEvent(pendingEvent);
            showActionBarProgress(true);
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        application.getNetworkManager().unregisterAllServerActions(this);
        application.getEventBus().unregister(this);
    }

    protected void tryRegistration(RegistrationData data) {
        // When throttled, no holder is posted; isRegistrationAllowed has already shown the denial
        // dialog.
        if (isRegistrationAllowed()) {
            RegistrationHolder registrationHolder = new RegistrationHolder(data);
            eventBus.post(registrationHolder);
        }
    }

    protected void tryLogin(LoginData loginData) {
        LoginHolder loginHolder = new LoginHolder(loginData);
        eventBus.post(loginHolder);
    }

    public void hideKeyboard() {
        application.getFragmentMediator().hideKeyboard();
    }

    protected boolean isRegistrationAllowed() {
        boolean isRegistrationAllowed = true;

        // Example: the count is 2 and the last registration was 120000 ms ago; 120000 < 300000, so
        // the attempt is denied. Once 300000 ms or more have passed, the count is reset and the
        // attempt is allowed. Every call, allowed or denied, is tracked.
        if (application.getPreferencesManager().getRegistrationsCount() >= MAX_ALLOWED_REGISTRATION_COUNT) {

            long lastAttemptTime = application.getPreferencesManager().getLastRegistrationTime();
            long lastAttemptDuration =  System.currentTimeMillis() - lastAttemptTime;
            if (lastAttemptDuration < MAX_ALLOWED_REGISTRATION_INTERVAL) {

                isRegistrationAllowed = false;
                showDefaultDialog(getString(StringResourceIds.registration_attempt_denied));

            } else {
                application.getPreferencesManager().resetRegistrationsCount();
            }
        }

        trackRegistrationAttempt(isRegistrationAllowed ? GATracking.Category.REGISTRATION_ALLOWED
                : GATracking.Category.REGISTRATION_DENIED);

        return isRegistrationAllowed;
    }

    protected void trackRegistrationAttempt(GATracking.Category category) {
        if (canTrackRegistrationAttempt()) {
            application.getTrackingManager().trackEvent(category,
                    GATracking.Action.CLICK, GATracking.Label.REGISTRATION_ATTEMPT);
        }
    }

    /**
     * This returns true unconditionally, so every attempt is tracked.
     */
    private boolean canTrackRegistrationAttempt() {
        return true;
    }

    /**
     * Passing true posts a progress state that disables the UI; passing false posts one that
     * leaves it enabled.
     */
    public void showActionBarProgress(boolean disableUI) {
        if (disableUI) {
            application.getEventBus().post(ProgressController.showProgressDisabled());
        } else {
            application.getEventBus().post(ProgressController.showProgressEnabled());
        }
    }

    /**
     * Saves the pending defaults once. Clearing the field keeps later UserInfoReceivedEvents from
     * saving them again.
     */
    public void onEvent(UserInfoReceivedEvent action) {
        if (defaultSearchParams != null) {
            application.getPreferencesManager().saveSearchData(defaultSearchParams);
            defaultSearchParams = null;
        }
    }
}
