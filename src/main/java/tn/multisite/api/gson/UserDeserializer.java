/*
 * Reads a UserMs either straight from the element or from its nested user_info object, using a
 * separately built Gson kept in a static field. A non-empty top-level about string then overrides
 * the description. JSON null gives null.
 */
package tn.multisite.api.gson;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;

import java.lang.reflect.Type;

import tn.multisite.api.GsonConfig;
import tn.multisite.api.data.UserMs;

public class UserDeserializer implements JsonDeserializer<UserMs> {
    private static Gson gson;

    @Override
    public UserMs deserialize(JsonElement jsonElement, Type type, JsonDeserializationContext jsonDeserializationContext) {
        UserMs info = null;
        if (jsonElement.isJsonNull()) {
            info = null;
        } else {
            if (gson == null) {
                // Built on the first call and then reused by every instance of this deserializer.
                gson = GsonConfig.createGson(UserMs.class);
            }
            JsonElement jsonElement1 = jsonElement;
            if (jsonElement.isJsonObject() && jsonElement.getAsJsonObject().has("user_info")) {
                jsonElement1 = jsonElement.getAsJsonObject().get("user_info");
            }
            info = gson.fromJson(jsonElement1, UserMs.class);
            // Reads about from the outer element, not from user_info, and needs that element to be
            // a JSON object.
            if (jsonElement.getAsJsonObject().has("about")) {
                final String about = jsonElement.getAsJsonObject().get("about").getAsString();
                if (!TextUtils.isEmpty(about)) {
                    info.setDescription(about);
                }
            }
        }
        return info;
    }


}
