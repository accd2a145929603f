/*
 * Checks the typed email with the step's own validator and only then starts the email check
 * request; an invalid entry instead shows an email-only message.
 */
package com.galbeto.sdk.ui.fragment.cancelbilling;

import android.view.View;

import com.galbeto.sdk.StringResourceIds;

class EmailSecurityCheckClickListener implements View.OnClickListener {
    final CSEmailSecurityCheckFragment emailSecurityCheckFragment;

    EmailSecurityCheckClickListener(CSEmailSecurityCheckFragment csemailsecuritycheckfragment) {
        emailSecurityCheckFragment = csemailsecuritycheckfragment;
    }

    @Override
    public void onClick(View v) {
        // The text is passed on exactly as typed, untrimmed, so validation sees any surrounding
        // spaces.
        String email = emailSecurityCheckFragment.inputEmail.getText().toString();

        if (emailSecurityCheckFragment.isEmailValid(email)) {
            emailSecurityCheckFragment.requestCheckEmail(email);
        } else {
            emailSecurityCheckFragment.getDialogHelper().showMessage(emailSecurityCheckFragment.getString(StringResourceIds.notification_email_only));
        }
    }
}
