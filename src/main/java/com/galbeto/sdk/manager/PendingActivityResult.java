/*
 * Holds an activity result that PhotoUploadManager received while no activity was available, so
 * onResume can replay it.
 */
package com.galbeto.sdk.manager;

import android.content.Intent;

class PendingActivityResult {
    final PhotoUploadManager manager;

    int requestCode;
    int resultCode;
    Intent data;

    PendingActivityResult(PhotoUploadManager manager, int requestCode, int resultCode, Intent data) {
        this.manager = manager;

        this.requestCode = requestCode;
        this.resultCode = resultCode;
        this.data = data;
    }
}
