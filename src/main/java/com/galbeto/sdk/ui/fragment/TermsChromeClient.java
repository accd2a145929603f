/*
 * Chrome client that leaves the terms screen through the activity's back handling when the page
 * asks to close its own window.
 */
package com.galbeto.sdk.ui.fragment;

import android.webkit.WebChromeClient;
import android.webkit.WebView;

class TermsChromeClient extends WebChromeClient
{
  final TermsAndPolicyFragment fragment;

  TermsChromeClient(TermsAndPolicyFragment fragment)
  {
    this.fragment = fragment;
  }

  public void onCloseWindow(WebView window)
  {
    super.onCloseWindow(window);
    this.fragment.getActivity().onBackPressed();
  }
}
