/*
 * Runnable that hands a fetched banner response to the callback's binder; it is posted to the
 * main-thread handler so binding happens on the UI thread.
 */
package com.galbeto.sdk.remarketing;

class BannerBindTask implements Runnable {
    final BannerResponseCallback responseCallback;
    final String result;

    BannerBindTask(BannerResponseCallback responseCallback, String result) {
        this.responseCallback = responseCallback;
        this.result = result;
    }

    @Override
    public void run() {
        responseCallback.binder.bindBannerData(result);
    }
}
