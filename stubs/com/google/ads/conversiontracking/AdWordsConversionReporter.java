// Stand-in for the AdWords conversion tracking SDK: not served by any registry; only the members
// this app calls. An ad service: the conversion is logged on this device, never sent.
package com.google.ads.conversiontracking;

import android.content.Context;
import android.util.Log;

import java.util.Map;

public class AdWordsConversionReporter {

    public static void reportWithConversionId(Context context, String conversionId, String label, String value,
            Map<String, Object> customParameters) {
        Log.i("AdWordsConversion", "conversion " + conversionId + "/" + label + " value=" + value + " (not sent)");
    }
}
