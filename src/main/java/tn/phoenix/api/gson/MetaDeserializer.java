/*
 * Reads the meta block of a server response into a numeric code, an optional redirect string and a
 * map from keys to message arrays. Descriptions may come as arrays directly or nested one level
 * inside objects, and both shapes are merged into one flat map. A Gson limited to @Expose fields
 * is built lazily, once per deserializer instance, and is used for the list and map conversions.
 */
package tn.phoenix.api.gson;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import tn.phoenix.api.models.data.ServerResponse;

public class MetaDeserializer implements JsonDeserializer<ServerResponse.Meta> {
    private Gson gson;

    @Override
    public ServerResponse.Meta deserialize(JsonElement json,
                                           Type typeOfT,
                                           JsonDeserializationContext jsonDeserializationContext) {
        if (json.isJsonNull()) {
            return null;
        }

        if (gson == null) initGson();
        JsonObject jsonObject = json.getAsJsonObject();

        // "code" is required, because getAsInt on a missing element throws; "description", when
        // present, must be a JSON object for the cast to succeed.
        JsonElement codeElement = jsonObject.get("code");
        JsonElement redirectElement = jsonObject.get("redirect");
        JsonObject descriptionElement = (JsonObject)jsonObject.get("description");

        int code = codeElement.getAsInt();
        // A missing redirect and an explicit JSON null both map to null.
        String redirect = redirectElement != null && !redirectElement.isJsonNull() ? redirectElement.getAsString() : null;
        HashMap<String, String[]> description = null;

        if (descriptionElement != null) {
            description = parseDescriptions(descriptionElement);
        }

        return new ServerResponse.Meta(code, redirect, description);
    }

    /**
     * Array values keep their own key, while object values are flattened, so
     * {"email":["bad"],"form":{"name":["empty"]}} gives keys "email" and "name". Later entries
     * replace earlier ones with the same key, and values of any other shape are skipped.
     */
    private HashMap<String, String[]> parseDescriptions(JsonObject descriptionElements) {
        HashMap<String, String[]> description = new HashMap<>();

        for (Map.Entry<String, JsonElement> el : descriptionElements.entrySet()) {
            if (el.getValue().isJsonArray()) {
                description.put(el.getKey(), convertJsonArrayToStringArray((JsonArray) el.getValue()));
            } else if (el.getValue().isJsonObject()) {
                description.putAll(parseElementAsArrays(el.getValue()));
            }
        }
        return description;
    }

    private HashMap<String, String[]> parseElementAsArrays(JsonElement element) {
        Type stringStringMap = new TypeToken<HashMap<String, String[]>>() {}.getType();
        return gson.fromJson(element, stringStringMap);
    }

    /**
     * The list is copied into an array of exactly its size.
     */
    private String[] convertJsonArrayToStringArray(JsonArray descriptionsArray) {
        Type converterType = new TypeToken<List<String>>() {}.getType();
        List<String> descriptionList = gson.fromJson(descriptionsArray, converterType);
        String[] descriptionStringArray = new String[descriptionList.size()];
        return descriptionList.toArray(descriptionStringArray);
    }

    private void initGson() {
        GsonBuilder builder = new GsonBuilder();
        builder.excludeFieldsWithoutExposeAnnotation();
        gson = builder.create();
    }

}
