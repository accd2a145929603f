/*
 * Runs a registration form that collects an email or phone number, gender, birthday, screen name,
 * password and an optional field into one RegistrationData object, which it hands to the network
 * manager for sign-up. onCreate takes the preferences and network managers from the application.
 * onActivityCreated then binds the views, chooses where the data comes from and writes it into the
 * form. On stop and on saving instance state, the form values are copied back into the object and
 * persisted to preferences, and the object is also parcelled into the saved bundle. Validation
 * helpers report a problem by focusing a field and showing a long toast.
 */
package com.galbeto.sdk.ui.fragment;

import android.os.Bundle;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.format.DateFormat;
import android.text.style.URLSpan;
import android.util.Pair;
import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.galbeto.sdk.DatingApplication;
import com.galbeto.sdk.ResourceIds;
import com.galbeto.sdk.StringResourceIds;
import com.galbeto.sdk.ViewIds;
import com.galbeto.sdk.event.ProgressController;
import com.galbeto.sdk.manager.AppPreferences;
import com.galbeto.sdk.manager.NetworkManager;
import com.galbeto.sdk.model.LoginData;
import com.galbeto.sdk.model.RegistrationData;
import com.galbeto.sdk.ui.DialogHelper;
import com.galbeto.sdk.ui.widget.GenderSelector;
import com.galbeto.sdk.ui.widget.logininput.LoginInputView;
import com.galbeto.sdk.util.AppUtils;
import com.galbeto.sdk.util.BirthdayUtils;
import com.galbeto.sdk.util.ContactUtils;
import com.galbeto.sdk.util.UrlLinkMovementMethod;

import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

import tn.phoenix.api.models.data.ServerResponse;
import tn.phoenix.api.models.data.profile.Gender;

public abstract class BaseRegistrationFragment extends BaseSocialFragment {
    private static final String TAG = "Registration fragment";

    private static final String KEY_PRIVACY_LINK = "KEY_PRIVACY_LINK";
    private static final String KEY_TERMS_LINK = "KEY_TERMS_LINK";

    /**
     * isPhoneFieldAvailable compares these language codes with Locale.getDefault().getLanguage().
     * With only "en" listed, a device in any other language gets the email input prefilled even
     * when a phone number is known.
     */
    private final String[] PHONE_FIELD_AVAILABLE_LANGUAGES = new String[]{"en"};

    public NetworkManager networkManager;

    protected TextView birthdayView;

    private View registrationButton;
    protected EditText etPassword;
    protected EditText screenNameInput;
    protected LoginInputView loginInputSwitcher;
    public EditText optionalFieldEdit;
    protected AutoCompleteTextView locationInput;
    private GenderSelector genderView;

    /**
     * Handles taps on the two URLSpans built in completeTermsString. Their URL fields hold the
     * KEY_TERMS_LINK and KEY_PRIVACY_LINK constants rather than addresses, and
     * RegistrationLinkListener receives them.
     */
    private UrlLinkMovementMethod linkMovementMethod = new UrlLinkMovementMethod(new RegistrationLinkListener(this));
    /**
     * Shared state for the whole fragment, null until initRegistrationData runs.
     * saveRegistrationData and completeRegistrationData write it. fillData, checkBirthdayDate and
     * getBirthdayTime read it without a null check.
     */
    protected RegistrationData registrationData;
    private AppPreferences preferenceManager;

    protected View.OnClickListener birthdayClickListener = new BirthdayClickListener(this);

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The cast requires the hosting application to be a DatingApplication. preferenceManager
        // must be set here because initRegistrationData reads it as its last fallback.
        DatingApplication application = (DatingApplication) getActivity().getApplication();
        preferenceManager = application.getPreferencesManager();
        networkManager = application.getNetworkManager();
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Views must be bound before fillData writes into them, and registrationData must be
        // chosen before fillData dereferences it.
        initUI();
        initRegistrationData(savedInstanceState);
        // The flag is true only on a fresh start, so the login input is prefilled from the data or
        // the device's contacts only then. After a restore it is left untouched.
        fillData(registrationData, savedInstanceState == null);
    }

    private void initRegistrationData(Bundle savedInstanceState) {
        // Data already held by this instance is kept. Otherwise the order is saved state after a
        // restore or arguments on a fresh start, then the copy stored in preferences.
        if (registrationData == null) {
            registrationData = checkData(getArguments(), savedInstanceState);
            if (registrationData == null) {
                registrationData = preferenceManager.getRegistrationData();
            }
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        // saveRegistrationData reads the views, so it is skipped while the fragment is detached.
        // Any data already held is still parcelled below under the same key that checkData reads
        // back.
        if (isAdded()) {
            saveRegistrationData();
        }
        if (registrationData != null) {
            outState.putParcelable(RegistrationData.class.getName(), registrationData);
        }
        super.onSaveInstanceState(outState);
    }

    @Override
    public void onStop() {
        // Persisting on every stop keeps the preferences copy current, so initRegistrationData can
        // fall back to it when no arguments or saved state supply data.
        saveRegistrationData();
        super.onStop();
    }

    /**
     * Requires initUI to have run: the gender, login and screen-name views are dereferenced
     * unchecked. The password and optional inputs are null-checked because findViewById returns
     * null when the layout lacks them. The later email and phone writes replace the first ones
     * only when non-empty.
     */
    protected void saveRegistrationData() {
        if (registrationData == null) {
            registrationData = new RegistrationData();
        }
        registrationData.setGender(getGender());
        registrationData.setEmail(loginInputSwitcher.getEmail());
        registrationData.setPhone(loginInputSwitcher.getPhone());
        if (optionalFieldEdit != null) {
            registrationData.setOptionalField(optionalFieldEdit.getText().toString());
        }
        registrationData.setScreenName(getScreenName());
        if (etPassword != null) {
            registrationData.setPassword(getPassword());
        }
        String loginSwitcherMail = getLoginSwitcherMail();
        if (!TextUtils.isEmpty(loginSwitcherMail))
            registrationData.setEmail(loginSwitcherMail);

        String loginSwitcherPhone = getLoginSwitcherPhone();
        if (!TextUtils.isEmpty(loginSwitcherPhone))
            registrationData.setPhone(loginSwitcherPhone);

        preferenceManager.saveRegistrationData(registrationData);
    }

    protected String getScreenName() {
        return screenNameInput.getText().toString();
    }

    protected String getPassword() {
        return etPassword.getText().toString();
    }

    protected Gender getGender() {
        return genderView.getGender();
    }

    protected void setGender(Gender gender) {
        genderView.setGender(gender);
    }

    @Override
    public void initUI() {
        super.initUI();

        // findViewById is called on getView(), so initUI only works after the view hierarchy
        // exists. The birthday and password lookups sit in overridable methods.
        loginInputSwitcher = (LoginInputView) getView().findViewById(ViewIds.mail_phone_input);
        optionalFieldEdit = (EditText) getView().findViewById(ViewIds.registration_optional_phone);

        initializeBirthdayView();

        genderView = (GenderSelector) getView().findViewById(ViewIds.registration_gender);

        registrationButton = getView().findViewById(ViewIds.registration_button_registration);
        // registrationClickListener is declared at the end of the class, but instance field
        // initializers run at construction, so it is already non-null here.
        registrationButton.setOnClickListener(registrationClickListener);

        initializePasswordInput();

        screenNameInput = (EditText) getView().findViewById(ViewIds.registration_screenname);

        locationInput = (AutoCompleteTextView) getView().findViewById(ViewIds.registration_location);
        constructTermsOfMembership();
    }

    protected void initializePasswordInput() {
        etPassword = (EditText) getView().findViewById(ViewIds.registration_password);
    }

    protected void initializeBirthdayView() {
        birthdayView = (TextView) getView().findViewById(ViewIds.registration_birthday);
        birthdayView.setOnClickListener(birthdayClickListener);
    }

    protected void constructTermsOfMembership() {
        SpannableStringBuilder builder = completeTermsString();
        TextView termsView = (TextView) getView().findViewById(ViewIds.registration_terms);
        termsView.setText(builder, TextView.BufferType.SPANNABLE);
        termsView.setMovementMethod(linkMovementMethod);
    }

    /**
     * Builds "p1, terms link, p2, privacy link" in that order, each link spanning its whole
     * appended string. SPAN_EXCLUSIVE_EXCLUSIVE keeps a span from growing over text inserted at
     * its edges.
     */
    protected SpannableStringBuilder completeTermsString() {
        SpannableStringBuilder builder = new SpannableStringBuilder();

        builder.append(getString(StringResourceIds.registration_terms_p1));

        SpannableString termsLink = new SpannableString(getString(StringResourceIds.registration_terms));
        termsLink.setSpan(new URLSpan(KEY_TERMS_LINK), 0, termsLink.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        builder.append(termsLink);

        builder.append(getString(StringResourceIds.registration_terms_p2));

        SpannableString privacyPolicyLink = new SpannableString(getString(StringResourceIds.registration_terms_privacy_policy));
        privacyPolicyLink.setSpan(new URLSpan(KEY_PRIVACY_LINK), 0, privacyPolicyLink.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        builder.append(privacyPolicyLink);

        return builder;
    }

    /**
     * Cases: on a fresh start with data in the arguments, that data is returned after a
     * registration request is fired. On a fresh start without such data, the result is null. After
     * a restore, the arguments are ignored and the saved parcel, or null, is returned.
     */
    private RegistrationData checkData(Bundle argumens, Bundle savedInstanceState) {
        RegistrationData data = null;
        if (argumens != null && savedInstanceState == null) {
            data = argumens.getParcelable(RegistrationData.class.getName());
            if (data != null) {
                // Registration data passed in the arguments starts a registration request at once,
                // on a fresh start only.
                tryRegistration(data);
            }
        }

        // Arguments are read only on a fresh start, so after a restore the saved state takes
        // priority.
        return data == null && savedInstanceState != null ?
                (RegistrationData) savedInstanceState.getParcelable(RegistrationData.class.getName())
                : data;
    }

    /**
     * The phone wins only when it is non-empty, the device reports a phone number, the default
     * language is listed, and ContactUtils accepts it; otherwise the email is set. For example,
     * with the language "fr" the email is used even if the device reports a number.
     */
    protected void fillData(RegistrationData registrationData, boolean changeLoginInput) {
        if (changeLoginInput) {
            String email = registrationData.getEmail();
            if (TextUtils.isEmpty(email)) {
                // An empty stored email falls back to the device account's email, which may still
                // be empty or null.
                email = ContactUtils.getAccountEmail(getActivity());
            }

            String phone = registrationData.getPhone();
            // Only null falls back to the device number. An empty stored phone stays empty and
            // fails the check below, so the email branch is taken.
            if (phone == null) {
                phone = ContactUtils.getPhoneNumber(getActivity());
            }
            if (phone != null && !phone.equals("")
                    && ContactUtils.getPhoneNumber(getActivity()) != null
                    && isPhoneFieldAvailable()
                    && ContactUtils.isPhoneNumber(phone)) {
                setLoginSwitcherPhone(phone);
            } else {
                setLoginSwitcherMail(email);
            }
        }

        if (registrationData.getGender() != null) {
            setGender(registrationData.getGender());
        }

        // A birthday time of 0 means unset, and the view keeps showing its hint.
        if (registrationData.getBirthdayTime() != 0) {
            setBirthdayText(formatBirthdayTime(registrationData.getBirthdayTime()));
        }

        if (optionalFieldEdit != null) {
            optionalFieldEdit.setText(registrationData.getOptionalField());
        }

        // setScreenName fills the screen-name input from the data's login value.
        setScreenName();
    }

    protected void setBirthdayText(String date) {
        birthdayView.setText(date);
    }

    protected void setScreenName() {
        if (screenNameInput != null) {
            screenNameInput.setText(registrationData.getLogin());
        }
    }

    private void setLoginSwitcherPhone(String phone) {
        loginInputSwitcher.setPhone(phone);
    }

    protected void setLoginSwitcherMail(String mail) {
        loginInputSwitcher.setEmail(mail);
    }

    private String getLoginSwitcherMail() {
        return loginInputSwitcher.getEmail();
    }

    private String getLoginSwitcherPhone() {
        return loginInputSwitcher.getPhone();
    }

    /**
     * Phone input is offered only for the listed languages.
     *
     * @return true if the current default language allows the phone input
     */
    private boolean isPhoneFieldAvailable() {
        boolean available = false;
        // Only the language code is compared, so a default locale of en_GB yields "en" and
        // matches. The loop stops at the first exact match.
        String language = Locale.getDefault().getLanguage();
        for (int i = 0; i < PHONE_FIELD_AVAILABLE_LANGUAGES.length; i++) {
            if (PHONE_FIELD_AVAILABLE_LANGUAGES[i].equals(language)) {
                available = true;
                break;
            }
        }
        return available;
    }

    protected void setBirthdayHintTextColor(int color) {
        birthdayView.setHintTextColor(color);
    }

    protected boolean checkRequiredFields() {
        boolean requiredFilledCorrectly = checkEmailAndPhone(loginInputSwitcher);

        // The birthday is validated only when the email/phone check passes, so one submit raises
        // at most one of their errors.
        return requiredFilledCorrectly ? checkBirthdayDate() : requiredFilledCorrectly;
    }

    /**
     * Returns true only for non-empty, valid text in the focused login input. Empty text shows no
     * toast and only moves focus: to the email if nothing is focused and the email is filled, else
     * to the phone, or back to the focused input. Invalid text is highlighted and toasted.
     */
    protected boolean checkEmailAndPhone(LoginInputView loginInputSwitcher) {
        boolean result = false;
        String text = loginInputSwitcher.getFocusedTextOrEmpty();
        if (TextUtils.isEmpty(text)) {
            if (!loginInputSwitcher.hasFocusedInput()) {
                if (!TextUtils.isEmpty(loginInputSwitcher.getEmail())) {
                    loginInputSwitcher.focusEmail();
                } else {
                    loginInputSwitcher.focusPhone();
                }
            } else {
                loginInputSwitcher.focusFocused();
            }
        } else if (!isEmailOrPhoneValid(text)) {
            loginInputSwitcher.highlightFocused();
            processValidationError(StringResourceIds.notification_email_or_phone_only);
        } else {
            result = true;
        }

        return result;
    }

    protected boolean checkBirthdayDate() {
        boolean result = false;
        // Validates the stored value, not the view text, so the birthday must already be written
        // into registrationData. A value of 0 also tints the view's hint with the error colour.
        long birthdayTime = registrationData.getBirthdayTime();
        if (birthdayTime == 0) {
            setBirthdayHintTextColor(getResources().getColor(ResourceIds.auth_errorColor));
            processValidationError(StringResourceIds.notification_birthday_empty);
        } else if (!BirthdayUtils.isBirthdayAllowed(birthdayTime)) {
            processValidationError(StringResourceIds.notification_birthday_not_allowed);
        } else {
            result = true;
        }
        return result;
    }

    protected boolean checkScreenNameField(EditText screenNameInput) {
        boolean result;
        if (TextUtils.isEmpty(screenNameInput.getText().toString())) {
            processValidationError(StringResourceIds.notification_please_enter_screenname, screenNameInput);
            result = false;
        } else {
            result = true;
        }
        return result;
    }

    protected boolean checkPasswordField(EditText passwordInput) {
        boolean result = false;
        String text = passwordInput.getText().toString();

        // The minimum and maximum lengths from AppUtils fill the resource's format arguments in
        // that order.
        if (!AppUtils.isValidPassword(application, text)) {
            int minLength = AppUtils.getPasswordMinLength(application);
            int maxLength = AppUtils.getPasswordMaxLength(application);
            processValidationError(String.format(application.getString(StringResourceIds.notification_password_length), minLength, maxLength), passwordInput);
        } else {
            result = true;
        }
        return result;
    }

    protected boolean checkLocation(EditText locationInput) {
        boolean result;
        if (TextUtils.isEmpty(locationInput.getText().toString())) {
            processValidationError(StringResourceIds.notification_please_enter_location, locationInput);
            result = false;
        } else {
            result = true;
        }
        return result;
    }

    /**
     * Focus is requested before the toast so the offending field is active while the message
     * shows. A null field produces the toast alone.
     */
    protected void processValidationError(String errorMessage, EditText edit) {
        if (edit != null) {
            edit.requestFocus();
        }
        Toast.makeText(getActivity(), errorMessage, Toast.LENGTH_LONG).show();
    }

    protected void processValidationError(int errorMessageId, EditText edit) {
        processValidationError(getString(errorMessageId), edit);
    }

    protected void processValidationError(int errorMessageId) {
        processValidationError(getString(errorMessageId), null);
    }

    protected void completeRegistrationData() {
        Pair<String, String> mailPhonePair = getMailPhonePair();
        if (mailPhonePair != null) {
            registrationData.setEmail(mailPhonePair.first);
            registrationData.setPhone(mailPhonePair.second);
            registrationData.setScreenName(getScreenName());
            registrationData.setGender(getGender());
            // The target gender is the opposite of MALE and otherwise MALE: FEMALE gives MALE,
            // MALE gives FEMALE, and a null selection also gives MALE.
            registrationData.setTargetGender(getGender() == Gender.MALE ? Gender.FEMALE : Gender.MALE);
            if (etPassword != null) {
                registrationData.setPassword(getPassword());
            }
        }
    }


    /**
     * Both branches read the same login input view. The result is a pair of email then phone, and
     * either may be null.
     */
    protected Pair<String, String> getMailPhonePair() {
        String loginSwitcherMail = getLoginSwitcherMail();
        String loginSwitcherPhone = getLoginSwitcherPhone();
        if (loginSwitcherMail == null) {
            loginSwitcherMail = loginInputSwitcher.getEmail();
            loginSwitcherPhone = loginInputSwitcher.getPhone();
        }

        return new Pair<String, String>(loginSwitcherMail, loginSwitcherPhone);
    }

    @Override
    public void tryRegistration(final RegistrationData registrationData) {
        // The progress dialog needs an attached activity, but the network request is sent either
        // way. This also runs from checkData during onActivityCreated.
        if (getActivity() != null) {
            getDialogHelper().showProgress("Connection", getString(StringResourceIds.notification_connecting));
        }
        networkManager.register(registrationData);
    }

    @Override
    protected void onSuccessRegistration(ServerResponse response, RegistrationData registrationData) {
        // Only a SUCCESS status stores credentials. The registration login becomes both the login
        // and the email-or-phone of the saved LoginData, with the registration password.
        if (response != null && response.getStatus() == ServerResponse.Status.SUCCESS) {
            showActionBarProgress(true);
            //by default login with login and password that was used in registration
            LoginData data = new LoginData();
            data.setLogin(registrationData.getLogin());
            data.setEmailOrPhone(registrationData.getLogin());
            data.setPassword(registrationData.getPassword());
            preferenceManager.saveLoginData(data);
        }
    }

    protected DialogHelper getDialogHelper() {
        return application.getDialogHelper();
    }

    protected boolean isEmailOrPhoneValid(CharSequence emailOrPhone) {
        boolean isEmail = ContactUtils.isEmail(emailOrPhone);
        boolean isPhone = ContactUtils.isPhoneNumber(emailOrPhone);

        return isEmail || isPhone;
    }

    final String formatBirthdayTime(long birthdayTime) {
        // The time is epoch milliseconds, shown in the medium date format for the application
        // context's locale.
        return DateFormat.getMediumDateFormat(getActivity().getApplicationContext()).format(new Date(birthdayTime));
    }

    /**
     * Returns the stored birthday unless it is unset (0) or later than the cutoff of now minus 18
     * years and one day; then it returns the cutoff. A birthday stored ten years ago is replaced
     * by the cutoff, while one from thirty years ago is returned unchanged.
     */
    final long getBirthdayTime() {
        long birthdayTime = registrationData.getBirthdayTime();
        Calendar instance = Calendar.getInstance();
        instance.add(Calendar.YEAR, -18);
        instance.add(Calendar.DAY_OF_YEAR, -1);
        if (birthdayTime == 0 || birthdayTime > instance.getTimeInMillis()) {
            birthdayTime = instance.getTimeInMillis();
        }
        return birthdayTime;
    }

    public void hideActionBarProgress() {
        // Posts a hide event on the application event bus, the counterpart of
        // showActionBarProgress(true) after a successful registration.
        application.getEventBus().post(ProgressController.hideProgress());
    }

    /**
     * Initialized at construction despite its position, so initUI can attach it.
     */
    private View.OnClickListener registrationClickListener = new RegistrationSubmitListener(this);
}
