package com.galbeto.sdk.manager;

import android.os.AsyncTask;

import com.google.android.gms.ads.identifier.AdvertisingIdClient;

import java.io.IOException;

class AdvertisingIdTask extends AsyncTask<Object, Void, com.google.android.gms.ads.identifier.a_2>
{
    final TrackingManager trackingManager;

    AdvertisingIdTask(TrackingManager trackingManager)
    {
        this.trackingManager = trackingManager;
    }

    @Override
    protected com.google.android.gms.ads.identifier.a_2 doInBackground(Object... params) {
        return fetchAdvertisingId(params);
    }

    @Override
    protected void onPostExecute(com.google.android.gms.ads.identifier.a_2 toClient) {
        onAdvertisingIdFetched(toClient);
    }

    /**
     * Runs on the background thread. Any of the three caught exceptions ends in null rather than
     * propagating, so callers must accept a missing ID.
     */
    protected com.google.android.gms.ads.identifier.a_2 fetchAdvertisingId(Object... params) {
        com.google.android.gms.ads.identifier.a_2 toClient = null;
        try
        {
            toClient = AdvertisingIdClient.b(trackingManager.app);
        }
        catch (IOException e)
        {
            e.printStackTrace();
        }
        catch (com.google.android.gms.common.c e)
        {
            e.printStackTrace();
        }
        catch (com.google.android.gms.common.d e)
        {
            e.printStackTrace();
        }
        return toClient;
    }

    protected void onAdvertisingIdFetched(com.google.android.gms.ads.identifier.a_2 toClient)
    {
        super.onPostExecute(toClient);

        // A null client leaves adId null. onAdIdReceived still runs, so tracking continues without
        // an ID.
        trackingManager.adId = toClient != null ? toClient.a() : null;

        trackingManager.onAdIdReceived();
    }
}
