/*
 * Deferred task that logs a debug line and asks the tracking manager's app network manager to
 * report an install that has no referrer.
 */
package com.galbeto.sdk.manager;

import com.galbeto.sdk.util.Logger;

class TrackInstallWithoutReferrerRunnable implements Runnable
{
    final TrackingManager trackingManager;

    TrackInstallWithoutReferrerRunnable(TrackingManager trackingManager)
    {
        this.trackingManager = trackingManager;
    }

    @Override
    public void run()
    {
        Logger.debug("TrackingManager", "requestTrackInstallWithoutReferrer");
        trackingManager.app.getNetworkManager().trackInstallWithoutReferrer();
    }
}
