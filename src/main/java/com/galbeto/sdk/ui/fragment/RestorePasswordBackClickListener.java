/*
 * Back button that delegates to the hosting activity's back handling, the same as a system back
 * press.
 */
package com.galbeto.sdk.ui.fragment;

import android.view.View;

class RestorePasswordBackClickListener implements View.OnClickListener
{
  final RestorePasswordFragment fragment;

  RestorePasswordBackClickListener(RestorePasswordFragment fragment)
  {
    this.fragment = fragment;
  }

  public void onClick(View view)
  {
    this.fragment.getActivity().onBackPressed();
  }
}
