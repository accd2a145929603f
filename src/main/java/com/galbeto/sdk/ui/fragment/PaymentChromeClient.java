package com.galbeto.sdk.ui.fragment;

import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

/**
 * Shows the page's load progress in the payment progress bar, and leaves the payment screen when
 * the page closes its window.
 */
class PaymentChromeClient extends WebChromeClient {

    final PaymentFragmentWeb fragment;

    PaymentChromeClient(PaymentFragmentWeb fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onProgressChanged(WebView view, int newProgress) {
        super.onProgressChanged(view, newProgress);
        if (fragment.progressBar != null) {
            fragment.progressBar.setProgress(newProgress);
            fragment.progressBar.setVisibility(newProgress < 100 ? View.VISIBLE : View.GONE);
        }
    }

    @Override
    public void onCloseWindow(WebView window) {
        super.onCloseWindow(window);
        fragment.tryFinish();
    }
}
