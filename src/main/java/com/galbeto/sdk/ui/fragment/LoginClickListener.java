/*
 * Login button handler. It tracks the click, reads the login and password fields, and passes them
 * to tryLogin.
 */
package com.galbeto.sdk.ui.fragment;

import android.view.View;

import com.galbeto.sdk.model.GATracking.Label;
import com.galbeto.sdk.model.LoginData;

class LoginClickListener implements View.OnClickListener {
    final AuthFragment fragment;

    LoginClickListener(AuthFragment fragment) {
        this.fragment = fragment;

    }

    public void onClick(View v) {
        fragment.trackClickAction(Label.LOGIN_BUTTON);
        String login = fragment.getLoginText();
        String password = fragment.getPasswordText();
        // The same login text fills both of the first two LoginData arguments.
        LoginData data = new LoginData(login, login, password);
        fragment.tryLogin(data);
    }
}
