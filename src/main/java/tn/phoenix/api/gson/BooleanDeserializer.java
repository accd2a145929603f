/*
 * Reads a JSON boolean, number or string as a Boolean, so true, 1 and "1" all give true; JSON null
 * stays null.
 */
package tn.phoenix.api.gson;

import android.util.Log;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonPrimitive;

import java.lang.reflect.Type;

public class BooleanDeserializer implements JsonDeserializer<Boolean> {

    private static final String TRUE_STRING = "1";

    @Override
    public Boolean deserialize(JsonElement jsonElement, Type type,
                               JsonDeserializationContext jsonDeserializationContext) {
        Boolean parsedBoolean;

        if(jsonElement.isJsonNull()){
            parsedBoolean = null;
        } else {

            // Arrays and objects are not handled, because getAsJsonPrimitive throws for them.
            JsonPrimitive primitive = jsonElement.getAsJsonPrimitive();

            if(primitive.isBoolean()){
                parsedBoolean = primitive.getAsBoolean();
            } else if(primitive.isNumber()){
                // Only the value 1 counts as true, so both 0 and 2 give false.
                parsedBoolean = primitive.getAsInt() == 1;
            } else if(primitive.isString()){
                // Only the exact text "1" is true, so the string "true" gives false.
                parsedBoolean = TRUE_STRING.equals(primitive.getAsString());
            } else {
                Log.e("PhoenixApi", "BooleanDeserializer error, element=" + jsonElement.toString());
                parsedBoolean = false;
            }
        }

        return parsedBoolean;
    }
}
