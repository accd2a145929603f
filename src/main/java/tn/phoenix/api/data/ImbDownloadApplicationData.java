/*
 * Describes an application to download as the server sends it: bundle, redirect, market and
 * download URLs, referrer and name. Each is a plain string that Gson fills and a getter returns.
 */
package tn.phoenix.api.data;

import com.google.gson.annotations.Expose;

public class ImbDownloadApplicationData {

    @Expose
    private String bundle;

    @Expose
    private String redirect;

    @Expose
    private String marketUrl;

    @Expose
    private String appName;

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
     * Returns appName. The getter name differs from the field name, and Gson goes by the field.
     */
    public String getApplicationName() {
        return appName;
    }
}
