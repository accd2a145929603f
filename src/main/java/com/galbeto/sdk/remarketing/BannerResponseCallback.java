/*
 * OkHttp callback for one banner fetch. Transport failures and unsuccessful HTTP statuses are
 * reported to the network manager. A successful body is either stored as the logout banner HTML or
 * posted to the main thread for binding. The handler is built on the application's main looper,
 * which puts BannerBindTask on the UI thread.
 */
package com.galbeto.sdk.remarketing;

import android.os.Handler;

import com.squareup.okhttp.Callback;
import com.squareup.okhttp.Request;
import com.squareup.okhttp.Response;

import java.io.IOException;

class BannerResponseCallback implements Callback {
    final RemarketingManager manager;
    final String zoneName;
    final BannerDataBinder binder;
    Handler handler;

    BannerResponseCallback(RemarketingManager manager, String zoneName, BannerDataBinder binder) {
        super();
        this.manager = manager;
        this.zoneName = zoneName;
        this.binder = binder;
        this.handler = new Handler(manager.app.getMainLooper());
    }

    @Override
    public void onFailure(Request request, IOException e) {
        StringBuilder builder = new StringBuilder();
        builder.append("Remarketing.Request.Error");
        if(e != null){
            builder.append("Exception message: ").append(e.getMessage());
        }
        if(request != null &&request.urlString() != null) {
            builder.append("\nRequest: ").append(request.urlString());
        }
        manager.app.getNetworkManager().
                handleError("Remarketing.Request.Error", builder.toString());
    }

    @Override
    public void onResponse(Response response) throws IOException {
        if(!response.isSuccessful()){
            // Closing the body before returning releases the connection, since it is never read on
            // this path.
            response.body().close();
            manager.app.getNetworkManager().handleError("Remarketing.Request.Error",
                    "Remarketing.Request.Error HTTP status: " + response.code());
            return;
        }
        // string() reads the whole body and closes it; this runs on an OkHttp worker thread, not
        // the UI thread.
        final String result = response.body().string();

        // The logout banner is only cached, other zones are bound on the main thread
        if(RemarketingZone.LOGOUT.getZoneName().equals(zoneName)){
            // The binder is not called for this zone; getLogoutHtml returns null until a logout
            // fetch has succeeded.
            manager.logoutBannerHtml = result;
        } else {
            handler.post(new BannerBindTask(this, result));
        }
    }
}
