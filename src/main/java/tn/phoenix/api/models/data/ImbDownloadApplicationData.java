/*
 * Read-only Gson model of six string values about an application: a bundle, a name, redirect,
 * market and download URLs, and a referrer.
 */
package tn.phoenix.api.models.data;

import com.google.gson.annotations.Expose;

public class ImbDownloadApplicationData {
    @Expose
    private String bundle;

    @Expose
    private String appName;

    @Expose
    private String redirect;

    @Expose
    private String marketUrl;

    @Expose
    private String referrer;

    @Expose
    private String downloadingUrl;

    public String getBundle() {
        return bundle;
    }

    public String getRedirect() {
        return redirect;
    }

    public String getMarketUrl() {
        return marketUrl;
    }

    public String getReferrer() {
        return referrer;
    }

    public String getDownloadingUrl() {
        return downloadingUrl;
    }

    /**
     * The getter name differs from the field: getApplicationName returns appName, which is read
     * from the "appName" key.
     */
    public String getApplicationName() {
        return appName;
    }
}
