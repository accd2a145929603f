/*
 * Shows the login button's sign-in string in upper case, set after the base UI setup so that it
 * replaces any label set there.
 */
package com.ralreren.ui.fragment;

import android.widget.TextView;

import com.ralreren.R;

public class LoginFragment extends com.galbeto.sdk.ui.fragment.child.LoginFragment {

    @Override
    public void initUI() {
        super.initUI();
        TextView loginButton = (TextView)getView().findViewById(R.id.login_button_login);
        loginButton.setText(application.getResources().getString(R.string.sign_in).toUpperCase());
    }
}
