/*
 * Reads the errors part of a server response into an Errors object: a JSON array becomes a list of
 * strings, and a JSON object becomes a string-to-string map. JSON null gives null, while any other
 * primitive gives an Errors with neither field set.
 */
package tn.multisite.api.gson;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import tn.multisite.api.data.ServerMsResponse.Errors;

public class ErrorsDeserializer implements JsonDeserializer<Errors> {

    @Override
    public Errors deserialize(JsonElement json, Type type,
                              JsonDeserializationContext context) {
        Errors errors = null;
        if (json.isJsonNull()) {
            errors = null;
        } else {
            errors = new Errors();
            if (json.isJsonArray()) {
                JsonArray arr = json.getAsJsonArray();
                Iterator<JsonElement> iterator = arr.iterator();
                List<String> errs = new ArrayList<String>();
                while (iterator.hasNext()) {
                    // Each element must be readable as a string; a nested object or array here
                    // throws.
                    errs.add(iterator.next().getAsString());
                }
                errors.setErrorsList(errs);

            } else if (json.isJsonObject()) {
                // A plain Gson with no custom adapters is enough for a flat map of strings.
                Gson gson = new Gson();
                Map<String, String> map = gson.fromJson(json,
                        new TypeToken<Map<String, String>>() {
                        }.getType());
                errors.setErrorsMap(map);
            }
        }

        return errors;
    }

}
