/*
 * Base for preference stores that keep every value as a string in the default SharedPreferences,
 * optionally passed through CryptoHelper. Typed getters read the string, decrypt it when the flag
 * is set, and parse it, falling back to 0, false or a given default when the key is absent.
 * putPref writes String.valueOf of any value and commits. A key must be read with the same flag it
 * was written with, or the text read back is wrong.
 */
package com.galbeto.sdk.manager;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import com.galbeto.sdk.util.CryptoHelper;

public abstract class PreferencesStore {

    private SharedPreferences prefs;

    protected PreferencesStore(Context ctx) {
        prefs = PreferenceManager.getDefaultSharedPreferences(ctx);
    }

    @SuppressWarnings({"UnusedDeclaration"})
    protected String getStringPref(String key, boolean obfuscate) {
        String result = prefs.getString(key, null);
        return obfuscate && result != null ? CryptoHelper.decrypt(result) : result;
    }

    @SuppressWarnings("UnusedDeclaration")
    protected String getStringPref(String key, boolean obfuscate, String defaultValue) {
        String result = getStringPref(key, obfuscate);
        return result != null ? result : defaultValue;
    }

    @SuppressWarnings({"UnusedDeclaration"})
    protected long getLongPref(String key, boolean obfuscate) {
        String result = getStringPref(key, obfuscate);
        // An absent key gives 0; stored text that is not a number throws NumberFormatException.
        return result == null ? 0 : Long.valueOf(result);
    }

    @SuppressWarnings("UnusedDeclaration")
    protected int getIntPref(String key, boolean obfuscate) {
        String result = getStringPref(key, obfuscate);
        return result == null ? 0 : Integer.valueOf(result);
    }

    @SuppressWarnings("UnusedDeclaration")
    protected boolean getBooleanPref(String key, boolean obfuscate) {
        return getBooleanPref(key, obfuscate, false);
    }

    protected boolean getBooleanPref(String key, boolean obfuscate, boolean deflate) {
        String result = getStringPref(key, obfuscate);
        // Any stored text other than "true", case ignored, reads as false; the third parameter is
        // used only when the key is absent.
        return (result != null) ? Boolean.valueOf(result) : deflate;
    }

    protected <U> void putPref(String key, U value, boolean obfuscate) {
        String s = obfuscate ? CryptoHelper.encrypt(String.valueOf(value)) : String.valueOf(value);
        // commit writes synchronously and returns only after the write finishes.
        prefs.edit().putString(key, s).commit();
    }

}
