package com.galbeto.sdk.ui.fragment.child;

import com.galbeto.sdk.async.AsyncResult;
import com.galbeto.sdk.async.ResultCallback;
import com.galbeto.sdk.event.flirtbomb.FlirtBombSentEvent;

/**
 * The flirtbomb was sent: the progress goes, the explosion plays over the user's place and the
 * map puts its target away.
 */
class FlirtBombCallback implements ResultCallback {

    static final String PROGRESS_TAG = "flirtbomb_progress";

    final GeoSearchMapFragment fragment;

    FlirtBombCallback(GeoSearchMapFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onResult(AsyncResult result) {
        fragment.application.getDialogHelper().dismissProgress(PROGRESS_TAG);
        if (fragment.isAdded()) {
            fragment.doExplosion();
        }
        fragment.application.getEventBus().post(new FlirtBombSentEvent());
    }
}
