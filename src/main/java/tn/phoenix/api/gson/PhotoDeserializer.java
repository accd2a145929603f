/*
 * Reads a Photo with a second, plain Gson that honours only @Expose fields. It then sets the
 * primary flag itself from "is_primary", which may arrive as a number, a numeric string, a boolean
 * or a boolean string.
 */
package tn.phoenix.api.gson;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;

import java.lang.reflect.Type;

import tn.phoenix.api.models.data.Photo;

public class PhotoDeserializer implements JsonDeserializer<Photo>{

    private final String IS_PRIMARY_KEY = "is_primary";
    /**
     * This is shared by all instances and created on first use. This deserializer is not
     * registered on it, so the inner fromJson call cannot come back here.
     */
    private static Gson gson;

    @Override
    public Photo deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) {
        if(json.isJsonNull()){
            return null;
        }

        if(gson == null){
            initGson();
        }

        Photo photo = gson.fromJson(json, Photo.class);

        // getAsJsonPrimitive returns null when the key is missing, and the photo then keeps
        // whatever the inner parse gave it.
        JsonElement isPrimaryElement = json.getAsJsonObject()
                .getAsJsonPrimitive(IS_PRIMARY_KEY);

        if(isPrimaryElement != null){
            try{
                // 1 or "1" gives true, and 0 or 2 gives false. A JSON true fails the int read, so
                // it falls through to the boolean read below.
                final boolean isPrimary = isPrimaryElement.getAsInt() == 1;
                photo.setIsPrimary(isPrimary);
            }
            catch (Exception intException){
                try {
                    // "true" or true gives true here. Any other string gives false, because
                    // Boolean.parseBoolean is used.
                    final boolean primary = isPrimaryElement.getAsBoolean();
                    photo.setIsPrimary(primary);
                }catch (Exception boolException){
                    // When both reads fail, the error is only printed, and the photo is returned
                    // with the flag left as parsed.
                    boolException.printStackTrace();
                }
            }
        }

        return photo;
    }

    private void initGson() {
        GsonBuilder gsonBuilder = new GsonBuilder();
        gsonBuilder.excludeFieldsWithoutExposeAnnotation();
        gson = gsonBuilder.create();
    }
}
