/*
 * Web view client that hides the live cams fragment's progress bar once a page finishes loading.
 * Other callbacks keep the WebViewClient defaults.
 */
package com.galbeto.sdk.ui.fragment;

import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;

class LiveCamsWebViewClient extends WebViewClient {
    final LiveCamsFragment fragment;

    LiveCamsWebViewClient(LiveCamsFragment fragment) {
        this.fragment = fragment;

    }

    public void onPageFinished(WebView view, String url) {
        fragment.progressBar.setVisibility(View.GONE);
    }
}
