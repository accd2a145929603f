/*
 * Watches the remarketing image load and shows the dialog's close button once the load ends,
 * whether it succeeded or failed.
 */
package com.galbeto.sdk.ui.dialog;

import android.graphics.Bitmap;
import android.view.View;

class RemarketingImageLoadListener implements com.nostra13.universalimageloader.core.listener.ImageLoadingListener {
    final RemarketingDialog dialog;

    RemarketingImageLoadListener(RemarketingDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onLoadingStarted(String s, View view) {

    }

    @Override
    public void onLoadingFailed(String s, View view, com.nostra13.universalimageloader.core.assist.FailReason reason) {
        // On failure the close button appears, but the dialog's cancelable setting is left as it
        // was.
        dialog.closeButton.setVisibility(View.VISIBLE);
    }

    @Override
    public void onLoadingComplete(String s, View view, Bitmap bitmap) {
        dialog.closeButton.setVisibility(View.VISIBLE);
        // Only a successful load makes the dialog cancelable.
        dialog.setCancelable(true);
    }

    @Override
    public void onLoadingCancelled(String s, View view) {

    }
}
