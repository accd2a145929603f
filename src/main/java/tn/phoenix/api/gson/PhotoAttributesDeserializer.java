/*
 * Reads PhotoAttributes with a Gson that fills only @Expose fields, built on first use and shared
 * across instances. JSON null gives null. A JSON array carries no attributes, so it gives an empty
 * PhotoAttributes instead of failing.
 */
package tn.phoenix.api.gson;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;

import java.lang.reflect.Type;

import tn.phoenix.api.models.data.PhotoAttributes;

public class PhotoAttributesDeserializer implements JsonDeserializer<PhotoAttributes> {

    private static Gson gson;

    @Override
    public PhotoAttributes deserialize(JsonElement jsonElement,
                                       Type typeOfT,
                                       JsonDeserializationContext context) {
        if (jsonElement.isJsonNull())
            return null;

        if (gson == null) initGson();

        PhotoAttributes photoAttributes = new PhotoAttributes();

        if (jsonElement.isJsonArray())
            return photoAttributes;

        photoAttributes = gson.fromJson(jsonElement, PhotoAttributes.class);

        return photoAttributes;
    }

    private void initGson() {
        GsonBuilder builder = new GsonBuilder();
        builder.excludeFieldsWithoutExposeAnnotation();
        gson = builder.create();
    }
}
