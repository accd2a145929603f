/*
 * Runs the registration form as two steps held in two containers, with currentStep recording which
 * one is showing. The next button, the optional field's focus and text listeners, and a global
 * layout listener are separate classes built with this fragment. showRegistrationStep swaps the
 * containers, either animated between firstContainerHeight and secondContainerHeight or by plain
 * visibility. On entering the second step it sets up an optional field that asks for whichever
 * contact, phone or email, the user did not type. Back presses on the second step return to the
 * first. Server errors for email or password also return to the first step, and an email reported
 * as registered or invalid opens the restore password dialog instead of the default error
 * handling.
 */
package com.galbeto.sdk.ui.fragment.child;

import android.os.Bundle;
import android.text.InputType;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.EditText;

import com.galbeto.sdk.LayoutIds;
import com.galbeto.sdk.StringResourceIds;
import com.galbeto.sdk.ViewIds;
import com.galbeto.sdk.ui.activity.BaseActivity;
import com.galbeto.sdk.ui.widget.util.ViewTransitions;
import com.galbeto.sdk.util.ContactUtils;

import java.security.InvalidParameterException;
import java.util.HashMap;
import java.util.Map;

import tn.phoenix.api.actions.RegistrationAction;
import tn.phoenix.api.actions.ValidationAction;

public class TwoStepRegistrationFragment extends RegistrationFragment {
    /**
     * The key constants are matched against the server's error description, and the two message
     * constants are compared with its first message as whole strings.
     */
    private static final String KEY_VALIDATION_ERROR_EMAIL = "email";
    private static final String KEY_VALIDATION_ERROR_EMAIL_REGISTERED = "This email is already registered.";
    private static final String KEY_VALIDATION_ERROR_EMAIL_INVALID = "Please enter a valid email address";
    private static final String KEY_VALIDATION_ERROR_PASSWORD = "password";
    private static final String KEY_VALIDATION_ERROR_GENERAL = "general";


    /**
     * Every instance starts on the first step, and within this class only showRegistrationStep
     * changes it.
     */
    RegistrationStep currentStep = RegistrationStep.FIRST;
    private BaseActivity activity;
    View firstStepContainer;
    View secondStepContainer;

    View labelOptionalPhone;
    String pendingOptionalFieldValue;
    /**
     * Set to true in initUI and passed to every step switch in this class.
     */
    boolean withAnimation;

    /**
     * Both heights stay 0 until assigned, and they are only read as the start and end sizes of the
     * animated swap.
     */
    int firstContainerHeight;
    int secondContainerHeight;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(LayoutIds.fragment_two_step_registration, container, false);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        activity = (BaseActivity) getActivity();
    }

    @Override
    public void initUI() {
        super.initUI();
        withAnimation = true;
        firstStepContainer = getView().findViewById(ViewIds.reg_first_step);
        secondStepContainer = getView().findViewById(ViewIds.reg_second_step);
        labelOptionalPhone = getView().findViewById(ViewIds.optional_phone_label);
        optionalFieldEdit.addTextChangedListener(optionalFieldTextWatcher);
        optionalFieldEdit.setOnFocusChangeListener(optionalFieldFocusListener);
        getView().findViewById(ViewIds.reg_button_next).setOnClickListener(nextStepClickListener);
        // The layout listener is attached to the whole view tree, so it is called on every global
        // layout pass.
        getView().getViewTreeObserver().addOnGlobalLayoutListener(layoutListener);
    }

    /**
     * Field initializers run at construction, so these listeners already exist when initUI
     * attaches them.
     */
    private ViewTreeObserver.OnGlobalLayoutListener layoutListener = new TwoStepLayoutListener(this);
    private View.OnFocusChangeListener optionalFieldFocusListener = new OptionalFieldFocusListener(this);
    private TextWatcher optionalFieldTextWatcher = new OptionalFieldTextWatcher(this);
    private View.OnClickListener nextStepClickListener = new NextStepClickListener(this);

    @Override
    public boolean onBackPressed() {
        boolean consumed;
        // Only the second step consumes the press, by going back to the first. Otherwise false
        // leaves the press to the default handling.
        switch (currentStep) {
            case SECOND:
                showRegistrationStep(RegistrationStep.FIRST, withAnimation);
                consumed = true;
                break;
            default:
                consumed = false;
                break;
        }
        return consumed;
    }

    private void requestFirstStepValidation() {
        // Shows action bar progress, then hands an EMAIL_PASSWORD validation with the entered
        // email and password to the network manager.
        showActionBarProgress(true);
        ValidationAction registrationAction = new ValidationAction(ValidationAction.ValidationScenario.EMAIL_PASSWORD);
        registrationAction.setEmail(loginInputSwitcher.getEmail());
        registrationAction.setPassword(getPassword());
        application.getNetworkManager().executeAction(registrationAction);
    }

    final boolean isDataValid() {
        // The && chain stops at the first failing check, so with a bad birthday the email, phone
        // and password checks don't run.
        return checkBirthdayDate() && checkEmailAndPhone(loginInputSwitcher) && checkPasswordField();
    }

    private boolean checkPasswordField() {
        return checkPasswordField((EditText) getView().findViewById(ViewIds.registration_password));
    }

    final void showRegistrationStep(RegistrationStep state, boolean withAnimation) {
        switch (state) {
            case SECOND:
                switchContainers(firstStepContainer, secondStepContainer, firstContainerHeight, secondContainerHeight, withAnimation);
                initOptionalField();
                break;
            case FIRST:
                switchContainers(secondStepContainer, firstStepContainer, secondContainerHeight, firstContainerHeight, withAnimation);
                break;
            default:
                // An unknown state throws before currentStep changes.
                throw new InvalidParameterException("State not found: " + state);
        }
        currentStep = state;
    }

    private void initOptionalField() {
        optionalFieldEdit.setText("");
        // The optional field offers the contact type the user did not enter: with email focused it
        // asks for a phone, otherwise for an email. It is emptied first. pendingOptionalFieldValue
        // is set only when the other input holds a valid value, and keeps its old value otherwise.
        if (loginInputSwitcher.isEmailFocused()) {
            optionalFieldEdit.setHint(StringResourceIds.login_phone_hint);
            optionalFieldEdit.setInputType(InputType.TYPE_CLASS_PHONE);
            String phone = loginInputSwitcher.getPhone();
            if (ContactUtils.isPhoneNumber(phone)) {
                pendingOptionalFieldValue = phone;
            }
        } else {
            optionalFieldEdit.setHint(StringResourceIds.login_mail_hint);
            optionalFieldEdit.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS);
            String email = loginInputSwitcher.getEmail();
            if (ContactUtils.isEmail(email)) {
                pendingOptionalFieldValue = email;
            }
        }
    }

    private void switchContainers(View oldView, View newView, int oldViewHeight, int newViewHeight, boolean withAnimation) {
        if (withAnimation) {
            // The animated path goes from oldViewHeight to newViewHeight, while the plain path
            // just hides one container and shows the other.
            ViewTransitions.transitionHeightAndSwap(oldView, newView, oldViewHeight, newViewHeight);
        } else {
            oldView.setVisibility(View.GONE);
            newView.setVisibility(View.VISIBLE);
        }
    }

    @Override
    protected void processInterfaceBackPress() {
        switch (currentStep) {
            case FIRST:
                // On the first step the inherited back handling runs as well, but on the second
                // step it is skipped.
                super.processInterfaceBackPress();
                break;
            case SECOND:
                break;
            default:
                throw new InvalidParameterException("Current state is unknown");
        }
        // Both cases end on the first step.
        showRegistrationStep(RegistrationStep.FIRST, withAnimation);
    }

    @Override
    protected boolean checkRequiredFields() {
        boolean result = super.checkRequiredFields();
        if (currentStep == RegistrationStep.SECOND) {
            String emailOrPhone = optionalFieldEdit.getText().toString();
            // An empty optional field is accepted. Any text there must be a valid email or phone,
            // or a validation error is shown and the result is false even if the inherited checks
            // passed.
            if (!TextUtils.isEmpty(emailOrPhone) && !isEmailOrPhoneValid(emailOrPhone)) {
                processValidationError(StringResourceIds.notification_email_or_phone_only, optionalFieldEdit);
                result = false;
            }
        }
        return result;
    }

    @Override
    protected void processServerException(RegistrationAction action) {

        HashMap<String, String[]> data = action.getResponse().getMeta().getDescription();
        // A null or empty description goes straight to the inherited handling.
        if (data != null && data.size() > 0) {
            for (Map.Entry<String, String[]> entry : data
                    .entrySet()) {

                final String key = entry.getKey();

                // The general entry never changes the step or opens the dialog.
                if (key.equals(KEY_VALIDATION_ERROR_GENERAL)) {
                    continue;
                }

                if (key.equals(KEY_VALIDATION_ERROR_EMAIL)
                        || key.equals(KEY_VALIDATION_ERROR_PASSWORD)) {
                    // Email and password are entered on the first step, so their errors bring it
                    // back, and this may run once for each such key.
                    showRegistrationStep(RegistrationStep.FIRST, withAnimation);
                }

                if (entry.getValue() != null && entry.getValue().length > 0) {
                    // Only the first message of the email entry is compared. HashMap order is
                    // unspecified, so other keys may or may not be handled before this one.
                    if (key.equals(KEY_VALIDATION_ERROR_EMAIL)
                            && (entry.getValue()[0]
                            .equals(KEY_VALIDATION_ERROR_EMAIL_REGISTERED) || entry
                            .getValue()[0]
                            .equals(KEY_VALIDATION_ERROR_EMAIL_INVALID))) {

                        String email = action.getLogin();

                        // The dialog gets the login sent with the action, and returning skips the
                        // inherited error handling.
                        getDialogHelper().showRestorePasswordDialog(email);
                        return;
                    }
                }
            }
        }
        // Every other case, including errors not matched above, falls through to the inherited
        // handling.
        super.processServerException(action);
    }
}
