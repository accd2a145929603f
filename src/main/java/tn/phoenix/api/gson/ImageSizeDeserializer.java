/*
 * Turns a JSON image size into an ImageSize, taking either an object with width and height members
 * or a text holding the width and height joined by an x.
 */
package tn.phoenix.api.gson;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.lang.reflect.Type;

import tn.phoenix.api.models.data.ImageSize;

/**
 * Reads an image size given as {"width":w,"height":h} or as the text "wxh".
 */
public class ImageSizeDeserializer implements JsonDeserializer<ImageSize> {

    @Override
    public ImageSize deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) {
        if (json.isJsonObject()) {
            JsonObject object = json.getAsJsonObject();
            return new ImageSize(object.get("width").getAsInt(), object.get("height").getAsInt());
        }
        // A text such as " 640 x 480 " splits into " 640 " and " 480 ", which are trimmed before
        // parsing. A text with no x or with non-numeric parts throws rather than returning null.
        String[] parts = json.getAsString().split("x");
        return new ImageSize(Integer.parseInt(parts[0].trim()), Integer.parseInt(parts[1].trim()));
    }
}
