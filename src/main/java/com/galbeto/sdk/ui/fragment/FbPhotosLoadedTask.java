/*
 * Main-thread step run after the status wait: fills the photo grid with the source photos minus
 * those already uploaded, hides the progress indicator by posting to the event bus, then shows or
 * hides the empty-state block.
 */
package com.galbeto.sdk.ui.fragment;

import android.view.View;

import com.galbeto.sdk.event.ProgressController;

class FbPhotosLoadedTask implements Runnable{

    final FbStatusWaitTask task;

    FbPhotosLoadedTask(FbStatusWaitTask task){
        this.task = task;
    }

    @Override
    public void run()
    {
        task.fragment.facebookPhotosGridAdapter.addPhotos(task.fragment.filterUploadedPhotos(task.photoSource
                .getPhotos()));
        task.fragment.facebookPhotosGridAdapter.notifyDataSetChanged();
        ProgressController progressController = ProgressController.hideProgress();
        task.fragment.getApplication().getEventBus().post(progressController);
        // Emptiness is judged by the fragment's photosList; when it is empty the placeholder is
        // shown and a dialog explains it.
        if (task.fragment.photosList.size() == 0) {
            task.fragment.noPhotosBlockView.setVisibility(View.VISIBLE);
            task.fragment.showNoPhotosDialog();
        } else {
            task.fragment.noPhotosBlockView.setVisibility(View.GONE);
        }
    }
}
