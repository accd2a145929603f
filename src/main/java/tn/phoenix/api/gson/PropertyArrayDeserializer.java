/*
 * Reads a flat JSON object into a PropertyArray, one Property per key with its value taken as a
 * string, so {"a":"x","b":"y"} yields (a, x) and (b, y).
 */
package tn.phoenix.api.gson;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.lang.reflect.Type;
import java.util.Map;

import tn.phoenix.api.models.data.ProfilePropertyDictionaries.PropertyArray;
import tn.phoenix.api.models.data.Property;

public class PropertyArrayDeserializer implements JsonDeserializer<PropertyArray> {

    @Override
    public PropertyArray deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) {
        return parseProperties(json);
    }

    private PropertyArray parseProperties(JsonElement element) {
        PropertyArray result = new PropertyArray();
        // A missing or JSON null element gives null. An array or primitive matches neither branch
        // and gives an empty PropertyArray.
        if (element == null || element.isJsonNull()) {
            result = null;
        } else if (element.isJsonObject()) {
            JsonObject propertiesObject = element.getAsJsonObject();
            for (Map.Entry<String, JsonElement> property : propertiesObject.entrySet()) {
                result.add(new Property(property.getKey(), property.getValue().getAsString()));
            }
        }
        return result;
    }
}
