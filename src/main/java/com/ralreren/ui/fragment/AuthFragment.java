/*
 * Sets up the auth screen to use a one-step registration fragment and this package's
 * restore-password fragment, and makes a new instance on each call.
 */
package com.ralreren.ui.fragment;

import com.galbeto.sdk.ui.fragment.child.RegistrationFragment;

public class AuthFragment extends com.galbeto.sdk.ui.fragment.AuthFragment {

    @Override
    protected RegistrationFragment createRegistrationFragment() {
        return new OneStepRegistrationFragment();
    }

    @Override
    protected RestorePasswordFragment getRestorePasswordFragment() {
        return new RestorePasswordFragment();
    }
}
