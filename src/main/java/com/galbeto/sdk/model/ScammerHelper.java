/*
 * Keeps one static, shared list of key/text pairs, which parse rebuilds from a JSON object.
 */
package com.galbeto.sdk.model;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class ScammerHelper {

    private static List<ProfilePropertyPair> scammerTexts = new ArrayList<ProfilePropertyPair>();



    /**
     * Returns the live list, so a later parse call changes what callers already hold.
     */
    public static List<ProfilePropertyPair> getScammerTexts() {
        return scammerTexts;
    }


    public static void parse(JSONObject scammerTextsJS) throws JSONException {
        // Clearing first makes each call a replacement; pair order follows the JSONObject key
        // iteration order.
        scammerTexts.clear();
        Iterator<String> it = scammerTextsJS.keys();
        while (it.hasNext()) {
            String key = it.next();
            String value = scammerTextsJS.getString(key);
            ProfilePropertyPair pair = new ProfilePropertyPair(key, value);
            scammerTexts.add(pair);
        }
    }

}
