/*
 * Main-thread step that wraps the collected photo list in a PhotoListHolder and posts it on the
 * application event bus.
 */
package com.galbeto.sdk.manager;

import com.galbeto.sdk.event.PhotoListHolder;

class PhotosReadyNotifier implements Runnable {
    final PhotosLoadWaiter task;

    PhotosReadyNotifier(PhotosLoadWaiter loadWaiter) {
        task = loadWaiter;
    }

    @Override
    public void run() {
        task.owner.application.getEventBus().post(new PhotoListHolder(task.photos));
    }
}
