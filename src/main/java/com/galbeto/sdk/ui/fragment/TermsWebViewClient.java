/*
 * Web client for the terms page that hands mailto links to an email send intent and shows action
 * bar progress from each page start until that page finishes.
 */
package com.galbeto.sdk.ui.fragment;

import android.content.Intent;
import android.graphics.Bitmap;
import android.webkit.WebView;
import android.webkit.WebViewClient;

class TermsWebViewClient extends WebViewClient
{
  final TermsAndPolicyFragment fragment;

  TermsWebViewClient(TermsAndPolicyFragment fragment)
  {
    this.fragment = fragment;
  }

  public boolean shouldOverrideUrlLoading(WebView view, String url)
  {
    if (url.startsWith("mailto:"))
    {
      // The recipient is the link minus its mailto: prefix, so a query such as ?subject= stays in
      // the address; returning true keeps the WebView from loading the link itself.
      Intent intent = new Intent("android.intent.action.SEND");
      intent.setType("application/octet-stream");
      intent.putExtra("android.intent.extra.EMAIL", new String[] { url.replace("mailto:", "") });
      this.fragment.startActivity(intent);
      return true;
    }
    return false;
  }

  public void onPageFinished(WebView view, String url)
  {
    super.onPageFinished(view, url);
    this.fragment.hideActionBarProgress();
  }

  public void onPageStarted(WebView view, String url, Bitmap favicon)
  {
    super.onPageStarted(view, url, favicon);
    this.fragment.showActionBarProgress(true);
  }
}
