/*
 * Click handler that sends the on-screen back button to the registration fragment's own
 * processInterfaceBackPress handling rather than to the activity.
 */
package com.galbeto.sdk.ui.fragment.child;

import android.view.View;

class RegistrationBackClickListener implements View.OnClickListener {

    final RegistrationFragment registrationFragment;

    RegistrationBackClickListener(RegistrationFragment registrationFragment) {
        this.registrationFragment = registrationFragment;
    }

    @Override
    public void onClick(View v) {
        registrationFragment.processInterfaceBackPress();
    }
}
