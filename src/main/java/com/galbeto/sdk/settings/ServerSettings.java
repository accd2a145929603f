/*
 * Loads the server base URL from resources, rewrites its environment marker, and derives the terms
 * and privacy URLs from it. One shared instance is created lazily, and the URLs live in public
 * mutable fields.
 */
package com.galbeto.sdk.settings;

import android.content.Context;

import com.galbeto.sdk.StringResourceIds;

public class ServerSettings {
    private final String className = getClass().getSimpleName();

    private static ServerSettings instance;

    private Context context;
    public String serverUrl;
    public String termsUrl;
    public String privacyUrl;

    /**
     * Creates the settings and loads the server URLs from resources.
     */
    public ServerSettings(Context context) {
        this.context = context;
        loadUrls();
    }

    /**
     * Only the context from the first call is kept.
     */
    public static ServerSettings getInstance(Context context) {
        if (instance == null) {
            instance = new ServerSettings(context);
        }
        return instance;
    }

    public void loadUrls() {
        serverUrl = context.getString(StringResourceIds.server_url);
        // Only the first matching marker is rewritten. For example, "host.rel.domain" becomes
        // "host-com-rel.domain", and "host.rel-work.domain" becomes "host-rel-work.domain".
        if (serverUrl.contains(".rel.")) {
            serverUrl = serverUrl.replace(".rel.", "-com-rel.");
        }
        else if (serverUrl.contains(".rel-work.")) {
            serverUrl = serverUrl.replace(".rel-work.", "-rel-work.");
        }
        // This must run after the rewrite so that both derived URLs share the rewritten base.
        termsUrl = serverUrl + context.getString(StringResourceIds.phoenix_terms);
        privacyUrl = serverUrl + context.getString(StringResourceIds.phoenix_privacy);
    }
}
