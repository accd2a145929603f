/*
 * Looks up the advertising-id info off the main thread and hands the outcome to the
 * TrackingManager it was built with. doInBackground calls AdvertisingIdClient with
 * trackingManager.app as the context. On the main thread, onPostExecute writes the id, or null,
 * into trackingManager.adId and then calls onAdIdReceived, so the id is already stored when that
 * callback reads it.
 */
package com.galbeto.sdk.manager;

import android.os.AsyncTask;

import com.google.android.gms.ads.identifier.AdvertisingIdClient;

import java.io.IOException;

class AdvertisingIdTask extends AsyncTask<Object, Void, AdvertisingIdClient.Info>
{
    final TrackingManager trackingManager;

    AdvertisingIdTask(TrackingManager trackingManager)
    {
        this.trackingManager = trackingManager;
    }

    @Override
    protected AdvertisingIdClient.Info doInBackground(Object... params) {
        return fetchAdvertisingId(params);
    }

    @Override
    protected void onPostExecute(AdvertisingIdClient.Info toClient) {
        onAdvertisingIdFetched(toClient);
    }

    protected AdvertisingIdClient.Info fetchAdvertisingId(Object... params) {
        AdvertisingIdClient.Info toClient = null;
        // Each of the three caught failures only prints its stack trace and leaves the result null
        // instead of propagating.
        try
        {
            toClient = AdvertisingIdClient.getAdvertisingIdInfo(trackingManager.app);
        }
        catch (IOException e)
        {
            e.printStackTrace();
        }
        catch (com.google.android.gms.common.GooglePlayServicesNotAvailableException e)
        {
            e.printStackTrace();
        }
        catch (com.google.android.gms.common.GooglePlayServicesRepairableException e)
        {
            e.printStackTrace();
        }
        return toClient;
    }

    protected void onAdvertisingIdFetched(AdvertisingIdClient.Info toClient)
    {
        super.onPostExecute(toClient);

        // A null info from a failed lookup overwrites adId with null, and onAdIdReceived runs in
        // both cases.
        trackingManager.adId = toClient != null ? toClient.getId() : null;

        trackingManager.onAdIdReceived();
    }
}
