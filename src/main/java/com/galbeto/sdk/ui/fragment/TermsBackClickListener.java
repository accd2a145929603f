/*
 * Back button on the terms screen that delegates to the activity's back handling, like a system
 * back press.
 */
package com.galbeto.sdk.ui.fragment;

import android.view.View;

class TermsBackClickListener implements View.OnClickListener
{
  final TermsAndPolicyFragment fragment;

  TermsBackClickListener(TermsAndPolicyFragment fragment)
  {
    this.fragment = fragment;
  }

  public void onClick(View view)
  {
    this.fragment.getActivity().onBackPressed();
  }
}
