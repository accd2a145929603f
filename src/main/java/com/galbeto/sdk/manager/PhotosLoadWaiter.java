/*
 * Runs on its own thread and blocks until photosLatch reaches zero. It then hands the shared photo
 * list to PhotosReadyNotifier on the main thread.
 */
package com.galbeto.sdk.manager;

import android.os.Handler;
import android.os.Looper;

import java.util.List;

class PhotosLoadWaiter implements Runnable {
    final FacebookManager owner;
    final List photos;

    PhotosLoadWaiter(FacebookManager manager, List allPhotos) {
        owner = manager;
        photos = allPhotos;
    }

    @Override
    public void run() {
        try {
            owner.photosLatch.await();
            // Deliver the collected photos on the main thread
            Handler handler = new Handler(Looper.getMainLooper());
            handler.post(new PhotosReadyNotifier(this));
        } catch (InterruptedException e) {
            owner.showLoginMessage(false, null);
            e.printStackTrace();
        }

        // Runs after the wait whether or not it was interrupted, so a session opened only for this
        // fetch is closed once the photos are collected.
        if (owner.fetchingAfterLogin) {
            owner.logOut();
        }
    }
}
