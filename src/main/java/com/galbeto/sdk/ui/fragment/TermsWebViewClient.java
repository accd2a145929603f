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

  public boolean shouldOverrideUrlLoading(WebView paramWebView, String paramString)
  {
    // mailto links open a send intent with the bare address, and returning true stops the web view
    // from loading them. Other URLs load normally.
    if (paramString.startsWith("mailto:"))
    {
      Intent localIntent = new Intent("android.intent.action.SEND");
      localIntent.setType("application/octet-stream");
      localIntent.putExtra("android.intent.extra.EMAIL", new String[] { paramString.replace("mailto:", "") });
      this.fragment.startActivity(localIntent);
      return true;
    }
    return false;
  }

  public void onPageFinished(WebView paramWebView, String paramString)
  {
    super.onPageFinished(paramWebView, paramString);
    this.fragment.hideActionBarProgress();
  }

  /**
   * Action bar progress spans each page load, from start to finish.
   */
  public void onPageStarted(WebView paramWebView, String paramString, Bitmap paramBitmap)
  {
    super.onPageStarted(paramWebView, paramString, paramBitmap);
    this.fragment.showActionBarProgress(true);
  }
}
