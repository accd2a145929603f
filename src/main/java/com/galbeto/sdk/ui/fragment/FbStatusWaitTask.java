/*
 * Background runnable that waits up to ten seconds for the fragment's status latch, then posts
 * FbPhotosLoadedTask to the main looper so the grid is updated on the main thread.
 */
package com.galbeto.sdk.ui.fragment;

import android.os.Handler;
import android.os.Looper;

import com.galbeto.sdk.event.PhotoListHolder;

import java.util.concurrent.TimeUnit;

class FbStatusWaitTask implements Runnable {

    final PhotoListHolder photoSource;

    final UploadPhotoFromFbFragment fragment;

    FbStatusWaitTask(UploadPhotoFromFbFragment fragment, final PhotoListHolder photoSource) {
        this.fragment = fragment;
        this.photoSource = photoSource;
    }

    @Override
    public void run()
    {
        try {
            // The await result is ignored, so photos are shown after a timeout too; only an
            // interruption skips the post.
            fragment.latchWaitForStatuses.await(10, TimeUnit.SECONDS);
            new Handler(Looper.getMainLooper()).post(new FbPhotosLoadedTask(this));

        } catch (InterruptedException e)
        {
            e.printStackTrace();
        }
    }
}
