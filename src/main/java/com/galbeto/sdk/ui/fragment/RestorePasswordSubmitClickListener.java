/*
 * Sends a password reminder request for the entered email through the application's network
 * manager, or shows an email-only notice when the field is missing or empty.
 */
package com.galbeto.sdk.ui.fragment;

import android.view.View;

import com.galbeto.sdk.DatingApplication;
import com.galbeto.sdk.StringResourceIds;
import com.galbeto.sdk.manager.NetworkManager;

class RestorePasswordSubmitClickListener implements View.OnClickListener
{
  final RestorePasswordFragment fragment;

  RestorePasswordSubmitClickListener(RestorePasswordFragment fragment)
  {
    this.fragment = fragment;
  }

  public void onClick(View view)
  {
    NetworkManager networkManager = ((DatingApplication)this.fragment.getActivity().getApplication()).getNetworkManager();
    // Only non-emptiness is checked; the text is sent exactly as typed.
    if ((this.fragment.etEmail != null) && (this.fragment.etEmail.length() > 0))
    {
      networkManager.requestPasswordReminder(this.fragment.etEmail.getText().toString());
      return;
    }
    this.fragment.showMessage(StringResourceIds.notification_email_only);
  }
}
