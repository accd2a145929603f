package com.galbeto.sdk.ui.fragment;

import android.text.TextUtils;

import java.net.URI;
import java.util.HashMap;
import java.util.Map;

class PaymentLoadUrlTask implements Runnable{
    final PaymentFragmentWeb fragment;

    PaymentLoadUrlTask(PaymentFragmentWeb fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        // Without a start URL nothing is loaded, and the alarm is reset only while the page is
        // resumed; onResume posts it again.
        if (fragment.startUrl == null) {
            if (fragment.isResumed()) {
                fragment.reSetAlarm();
            }
        } else {

            // The host is taken from startUrl; PaymentWebViewClient compares later hosts against
            // it.
            fragment.paymentPageHost = URI.create(fragment.startUrl).getHost();
            Map<String, String> headers = new HashMap<String, String>();
            headers.put("Content-Type", "application/x-www-form-urlencoded");
            headers.put("App-Marker", "YOUR_APP_MARKER");
            headers.put("Authorization", "Bearer "
                    + fragment.getApplication().getNetworkManager()
                    .getSession().getAccessToken());
            String url = fragment.startUrl;
            if (!TextUtils.isEmpty(fragment.userId)) {
                // Appending the user id and the https upgrade both rewrite a local copy of the
                // fragment's startUrl.
                url += fragment.userId;
            }
            url = url.replace("http:", "https:");
            fragment.webView.loadUrl(url, headers);
        }
    }
}
