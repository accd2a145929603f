/*
 * Reads one Property from three JSON shapes. A single-key object becomes a key with its string
 * value, a primitive becomes a key with a null value, and a non-empty array whose first item is a
 * primitive becomes that item with a null value.
 */
package tn.phoenix.api.gson;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.lang.reflect.Type;

import tn.phoenix.api.models.data.Property;

public class PropertyDeserializer implements JsonDeserializer<Property> {

    @Override
    public Property deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) {
        Property property = null;

        if(!json.isJsonNull()){
            // Objects with zero or several keys, empty arrays and arrays starting with an object
            // or array all leave the result null. For example, {"size":"L"} gives (size, L) and
            // ["L","M"] gives (L, null).
            if (json.isJsonObject() && json.getAsJsonObject().entrySet().size() == 1) {
                JsonObject jProperty = json.getAsJsonObject();
                String entryName = jProperty.entrySet().iterator().next().getKey();

                property = new Property(entryName, jProperty.get(entryName).getAsString());

            } else if (json.isJsonPrimitive()) {
                property = new Property(json.getAsString(), null);
            } else if (json.isJsonArray() && json.getAsJsonArray().size() > 0) {
                if(json.getAsJsonArray().get(0).isJsonPrimitive()){
                    property = new Property(json.getAsJsonArray().get(0).getAsString(), null);
                }
            }
        }

        return property;
    }
}
