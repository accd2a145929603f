/*
 * Reads a JSON value as a Float through a Gson that GsonConfig.createGson builds for float. JSON
 * null stays null, and any value that Gson cannot read as a float yields 0.
 */
package tn.phoenix.api.gson;

import com.google.gson.Gson;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;

import java.lang.reflect.Type;

import tn.phoenix.api.GsonConfig;

public class FloatDeserializer implements JsonDeserializer<Float> {

    private static Gson gsonFloat;

    @Override
    public Float deserialize(JsonElement jsonElement, Type type,
                             JsonDeserializationContext jsonDeserializationContext) {
        Float parsedNumber;

        if(jsonElement.isJsonNull()){
            parsedNumber = null;
        } else {

            // Created lazily and held statically, so every instance reuses the same Gson after the
            // first call.
            if (gsonFloat == null) {
                gsonFloat = GsonConfig.createGson(float.class);
            }

            float defaultValue = 0;

            try {
                defaultValue = gsonFloat.fromJson(jsonElement, float.class);
            } catch (Exception ignored) {
                // unparsable values fall back to 0
            }
            parsedNumber = defaultValue;
        }
        return parsedNumber;
    }
}
