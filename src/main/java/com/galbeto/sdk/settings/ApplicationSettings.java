/*
 * Reads application-level settings from Android resources: a package prefix and a preferences
 * name, built once and shared through a lazily created static instance. It also holds a global
 * timeout and reads a boolean resource flag on demand.
 */
package com.galbeto.sdk.settings;

import android.content.Context;

import com.galbeto.sdk.BoolResources;
import com.galbeto.sdk.StringResourceIds;

public class ApplicationSettings {

    @SuppressWarnings("FieldCanBeLocal")
    private final String tag = "ApplicationSettings";
    protected static ApplicationSettings instance;
    private String prefsName;
    private String packagePrefix;

    /**
     * One minute (60 × 1000 = 60000 ms). The field is public, static and non-final, so any code
     * can change it for the whole process.
     */
    public static long timeoutMs = 60 * 1000; // ms

    /**
     * Creates the settings from the application resources.
     */
    protected ApplicationSettings(Context context) {
        // The prefix is the package name followed by a dot, e.g. "com.example.app" gives
        // "com.example.app.".
        packagePrefix = context.getPackageName() + '.';
        prefsName = context.getString(StringResourceIds.main_prefs);
    }

    public static ApplicationSettings getInstance(Context context) {
        // Once the instance exists, the context passed on later calls is ignored.
        if (instance == null) {
            instance = new ApplicationSettings(context);
        }
        return instance;
    }

    public String getPackagePrefix() {
        return packagePrefix;
    }

    /**
     * Whether AppsFlyer is enabled in the application resources.
     */
    public static boolean isAppsFlyerEnabled(Context context) {
        return context.getResources().getBoolean(BoolResources.is_enable_appsflyer);
    }
}
