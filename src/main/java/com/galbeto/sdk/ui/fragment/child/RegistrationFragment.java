/*
 * One-step registration screen built on BaseRegistrationFragment, adding a back button, location
 * suggestions and phone prefill. While started it listens for geo suggestion and example-location
 * server responses. initUI wires the back button and the location watcher, then requests an
 * example location whose reply fills the location field and the login input's pending phone code.
 * The required-field check adds a screen-name check, completeRegistrationData copies location,
 * login and optional field into the registration data, and validation errors recolour the field
 * and show a message.
 */
package com.galbeto.sdk.ui.fragment.child;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.EditText;

import com.galbeto.sdk.LayoutIds;
import com.galbeto.sdk.ResourceIds;
import com.galbeto.sdk.ViewIds;
import com.galbeto.sdk.event.UserInfoReceivedEvent;
import com.galbeto.sdk.model.RegistrationData;
import com.galbeto.sdk.ui.fragment.BaseRegistrationFragment;
import com.galbeto.sdk.ui.widget.util.EditTextColorWatcher;
import com.galbeto.sdk.util.ContactUtils;

import java.util.List;

import tn.phoenix.api.actions.GeoExampleLocationAction;
import tn.phoenix.api.actions.GeoSuggestAction;
import tn.phoenix.api.models.data.funnel.ExampleLocationData;

@SuppressLint("NewApi")
public class RegistrationFragment extends BaseRegistrationFragment {

	private EditTextColorWatcher authEditTextWatcher;

    private View btnBack;

    private final String REG_DIALOG_FRAGMENT_TAG = "reg_dialog_tag";

    private final int SYMBOLS_COUNT_FOR_LOCATION_REQUEST = 2;

	@Override
	public void onCreate(final Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// The watcher gets the error colour as its initial colour and the primary text colour as
		// its restored colour.
		authEditTextWatcher = new EditTextColorWatcher();
		int restoredColor = getResources().getColor(ResourceIds.auth_textColorPrimary);
		int initialColor = getResources().getColor(ResourceIds.auth_errorColor);

		authEditTextWatcher.setRestoredColor(restoredColor);
		authEditTextWatcher.setInitialColor(initialColor);
	}


	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		return inflater.inflate(LayoutIds.fragment_one_step_registration, container, false);
	}

    @Override
    protected boolean checkRequiredFields() {
        boolean result = super.checkRequiredFields();
        // The screen name is checked only when the base checks pass; otherwise false is returned
        // as is.
        return result ? checkScreenNameField(screenNameInput) : result;
    }

    @Override
	public void onStart() {
		super.onStart();
        // Both response types are registered here and removed together in onStop.
        networkManager.registerServerAction(this, GeoSuggestAction.class, GeoExampleLocationAction.class);
	}

    @Override
	public void onStop() {
		super.onStop();
        networkManager.unregisterAllServerActions(this);
	}

    @Override
    public void initUI() {
        super.initUI();

        initBackButton();
        initLocationInput();

        // Requested only after the location input has its watcher.
        networkManager.loadGeoExampleLocation();
    }

    protected void initBackButton(){
        btnBack = getView().findViewById(ViewIds.btn_reg_back);
        // The back button is optional in the layout.
        if (btnBack != null) {
            btnBack.setOnClickListener(backBtnClickListener);
        }
    }

    private View.OnClickListener backBtnClickListener = new RegistrationBackClickListener(this);

    protected void initLocationInput() {
        // Some layouts lack a location input, and then no watcher is attached.
        if (locationInput != null) {
            locationInput.addTextChangedListener(locationTextWatcher);
        }
    }

    private final TextWatcher locationTextWatcher = new LocationTextWatcher(this);

    @Override
    protected void completeRegistrationData() {
        super.completeRegistrationData();

        final String location = getLocationText();
        registrationData.setLocation(location);
        // The login comes from loginInputSwitcher's getFocusedTextOrEmpty.
        final String login = loginInputSwitcher.getFocusedTextOrEmpty();
        registrationData.setLogin(login);

        // The optional field is copied only when the layout has one.
        if (optionalFieldEdit != null) {
            registrationData.setOptionalField(optionalFieldEdit.getText().toString());
        }
    }

    protected String getLocationText() {
        // locationInput is not null-checked here, so completeRegistrationData needs it present.
        return locationInput.getText().toString();
    }

    @Override
    public void onEvent(UserInfoReceivedEvent event) {
        // AuthFragment opens the main screen once the own profile arrives.
        super.onEvent(event);
    }

    protected void processInterfaceBackPress() {
        // The keyboard is hidden before the activity handles the back press.
        hideKeyboard();
        getActivity().onBackPressed();
    }

    @Override
    protected void fillData(RegistrationData data, boolean changed) {
        super.fillData(data, changed);
        // The phone number is refreshed only when fillData reports a change; super.fillData has
        // already chosen the email or phone input.
        if (changed) {
            fillPhoneField();
        }
    }

    @Override
    protected String getPassword() {
        return etPassword.getText().toString();
    }

    protected void fillPhoneField() {
        String phoneFromServer = registrationData.getPhone();
        // if server has phone number return it, else try to read phone number from android API
        String phoneNumber = !TextUtils.isEmpty(phoneFromServer) ? phoneFromServer
                : ContactUtils.getPhoneNumber(getActivity());

        loginInputSwitcher.setPendingText(phoneNumber);
    }

    public boolean onBackPressed() {
        // Always returns false, so the back press is never consumed here.
        return false;
    }


    // **************************** RESPONSES *********************************** //

    public void onServerAction(final GeoSuggestAction action) {
        // Failures, or a response arriving without a location input, are ignored.
        if (action.isSuccess() && locationInput != null) {
            final List<String> suggestions = action.getResponse().getData().getLocations();
            if (suggestions != null && !suggestions.isEmpty()) {
                // The list is copied to an array for the ArrayAdapter.
                final String[] suggestionsArray = suggestions.toArray(new String[suggestions.size()]);
                final ArrayAdapter<String> dataAdapter =
                        new ArrayAdapter<String>(getActivity(), android.R.layout.simple_dropdown_item_1line, suggestionsArray);

                locationInput.setAdapter(dataAdapter);
                // With a threshold of 2 the dropdown opens once two characters are typed.
                locationInput.setThreshold(SYMBOLS_COUNT_FOR_LOCATION_REQUEST);
            }
        }
    }

    public void onServerAction(final GeoExampleLocationAction action) {
        if (action.isSuccess()) {
            ExampleLocationData exampleLocationData = action.getResponse().getData();
            String exampleLocation = exampleLocationData.getExampleLocation();
            // An empty example leaves both the field and the registration data unchanged.
            if (!TextUtils.isEmpty(exampleLocation)) {
                if (locationInput != null) locationInput.setText(exampleLocation);
                registrationData.setLocation(exampleLocation);
            }

            // The phone code is set as pending text even when the example location was empty.
            loginInputSwitcher.setPendingText(exampleLocationData.getPhoneCode());
        }
    }

    @Override
    protected void processValidationError(String errorMessage, EditText field) {
        // A null field gets no colour watcher, but the message is still shown.
        if (field != null) authEditTextWatcher.attach(field);
        application.getDialogHelper().showMessage(errorMessage);
    }
}
