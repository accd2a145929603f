/*
 * Reads a JSON number as a Double through the simple Gson from GsonConfig. JSON null stays null,
 * and any other value, including a numeric string like "3.5", becomes 0.0.
 */
package tn.phoenix.api.gson;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonPrimitive;

import java.lang.reflect.Type;

import tn.phoenix.api.GsonConfig;

public class DoubleDeserializer implements JsonDeserializer<Double> {
    @Override
    public Double deserialize(JsonElement jsonElement, Type type,
                                         JsonDeserializationContext jsonDeserializationContext) {
        return jsonElement.isJsonNull() ?
                null :
                jsonElement.isJsonPrimitive() && ((JsonPrimitive)jsonElement).isNumber() ?
                        GsonConfig.getSimpleGson().fromJson(jsonElement, double.class) :
                        0d;
    }
}
