package com.galbeto.sdk.util;

import com.google.gson.Gson;

/**
 * One shared Gson instance for parsing outside the server API.
 */
public final class GsonProvider {

    private static final Gson GSON = new Gson();

    private GsonProvider() {
    }

    public static Gson getGson() {
        return GSON;
    }
}
