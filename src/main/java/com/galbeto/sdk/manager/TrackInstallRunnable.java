/*
 * Deferred task that logs a debug line and then passes its stored referrer string to the
 * TrackingManager's sendReferrer.
 */
package com.galbeto.sdk.manager;

import com.galbeto.sdk.util.Logger;

class TrackInstallRunnable implements Runnable
{
    final TrackingManager trackingManager;
    final String referrer;

    TrackInstallRunnable(TrackingManager trackingManager, String referrer)
    {
        this.trackingManager = trackingManager;
        this.referrer = referrer;
    }

    @Override
    public void run()
    {
        Logger.debug("TrackingManager", "requestTrackInstall");
        trackingManager.sendReferrer(referrer);
    }
}
