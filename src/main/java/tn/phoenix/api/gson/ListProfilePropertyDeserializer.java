/*
 * Returns null for every element it is given, whatever its shape, so a property list read through
 * it always deserializes as null.
 */
package tn.phoenix.api.gson;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;

import java.lang.reflect.Type;
import java.util.List;

import tn.phoenix.api.models.data.Property;

public class ListProfilePropertyDeserializer implements JsonDeserializer<List<Property>> {
    @Override
    public List<Property> deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) {
        return null;
    }
}
