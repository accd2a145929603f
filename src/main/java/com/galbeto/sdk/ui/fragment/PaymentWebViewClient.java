/*
 * Watches the payment WebView's navigation and turns URL patterns into fragment state. Page starts
 * may show a processing dialog or end the flow; overridden loads set the error, order-id and
 * success flags and stop on a #done marker; finished pages reset the error flag and hide progress;
 * load errors end the flow. The host check relies on paymentPageHost having been set from the
 * start URL before loading began.
 */
package com.galbeto.sdk.ui.fragment;

import android.graphics.Bitmap;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.galbeto.sdk.model.GATracking;
import com.galbeto.sdk.util.Logger;

import java.net.URI;

class PaymentWebViewClient extends WebViewClient{
    final PaymentFragmentWeb fragment;

    PaymentWebViewClient(PaymentFragmentWeb fragment){
        this.fragment = fragment;
    }

    public void onPageStarted(WebView view, String url, Bitmap favicon) {
        Logger.debug("PaymentFragment", "onPageStarted: " + url);

        super.onPageStarted(view, url, favicon);

        if (url.endsWith("#processing")) {
            fragment.showProcessingDialog();
        }

        // leaving the payment pages (or a url without host) ends the payment flow
        String host = URI.create(url).getHost();
        if (host == null
                || host.equals(fragment.paymentPageHost) && !url.contains("/pay/")) {
            fragment.tryFinish();
        }
    }

    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        Logger.debug("PaymentFragment", "shouldOverrideUrlLoading: " + url);

        boolean ret = false;

        // Each flag is checked on its own, so a single URL can raise several of them.
        if (url.contains("attempts_limit_exceeded")) {
            fragment.afterError = true;
        }

        if (url.contains("order_id") || url.contains("orderId")) {

            fragment.isOrderIdReceived = true;
        }
        if (url.contains("/success")) {
            fragment.paymentSuccesed = true;
            Logger.debug("PaymentFragment", "Payment SUCCESS");
            fragment.getApplication()
                    .getTrackingManager()
                    .trackEvent(GATracking.Category.PAYMENT, GATracking.Action.DONE,
                            GATracking.Label.SUCCESS);
        }

        // Returning true stops the WebView from loading the #done URL once the flow is finishing.
        if (url.endsWith("#done")) {
            Logger.debug("PaymentFragment", "Overriding DONE!");

            fragment.tryFinish();
            ret = true;
        }

        return ret;
    }

    public void onPageFinished(WebView view, String url) {

        super.onPageFinished(view, url);
        Logger.debug("PaymentFragment", "onPageFinished: " + url);

        // The error flag reflects only the most recently finished page.
        if (url.endsWith("#error")) {
            fragment.afterError = true;
        } else {
            fragment.afterError = false;
        }
        fragment.progressBar.setVisibility(View.GONE);
        fragment.hideProcessingDialog();
    }



    @Override
    public void onReceivedError(WebView view, int errorCode,
                                String description, String failingUrl) {
        super.onReceivedError(view, errorCode, description, failingUrl);

        Logger.debug("PaymentFragment", "onReceivedError " + errorCode
                + " failingUrl " + failingUrl + " description " + description);
        fragment.tryFinish();
    }
}
