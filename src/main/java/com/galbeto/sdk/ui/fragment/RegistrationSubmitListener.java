/*
 * Submit handler that registers only after the required fields pass and registration is allowed.
 */
package com.galbeto.sdk.ui.fragment;

import android.view.View;
import android.view.View.OnClickListener;

class RegistrationSubmitListener
	implements OnClickListener {
	final BaseRegistrationFragment fragment;

	RegistrationSubmitListener(final BaseRegistrationFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onClick(final View v) {
		if (fragment.checkRequiredFields()) {
			if(fragment.isRegistrationAllowed()) {
				// The data must be completed first so tryRegistration receives the filled-in
				// object.
				fragment.completeRegistrationData();
				fragment.tryRegistration(fragment.registrationData);
			}
		}
	}
}
