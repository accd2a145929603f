package tn.phoenix.api.core.util;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Base for classes keeping string values in one private SharedPreferences file. A value stored
 * with encoded set is kept Base64-encoded and must be read back with encoded set.
 */
public class PreferenceHelper {

    private final SharedPreferences preferences;

    public PreferenceHelper(Context context, String name) {
        preferences = context.getSharedPreferences(name, Context.MODE_PRIVATE);
    }

    protected void storeValue(String key, String value, boolean encoded) {
        if (encoded && value != null) {
            value = Base64.encodeBytes(value.getBytes());
        }
        preferences.edit().putString(key, value).commit();
    }

    protected String getStringValue(String key, boolean encoded) {
        String value = preferences.getString(key, null);
        if (encoded && value != null) {
            value = new String(Base64.decode(value));
        }
        return value;
    }

    protected boolean hasStoredValue(String key) {
        return preferences.contains(key);
    }

    protected void removeValue(String key) {
        preferences.edit().remove(key).commit();
    }
}
