/*
 * Wraps a liker's JSON object in a WhoLikedMeUser. The object is parsed as a Profile, a few
 * profile fields are then overwritten from top-level keys, and createdAt becomes the like time. A
 * static Gson is created on the first non-null call and reused.
 */
package tn.phoenix.api.gson;

import com.google.gson.Gson;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;

import java.lang.reflect.Type;
import java.util.Date;

import tn.phoenix.api.GsonConfig;
import tn.phoenix.api.models.data.WhoLikedMeUser;
import tn.phoenix.api.models.data.profile.Profile;

public class WhoLikeMeUserDeserializer  implements JsonDeserializer<WhoLikedMeUser> {

    private static Gson gson;

    @Override
    public WhoLikedMeUser deserialize(JsonElement profileElement, Type typeOfT, JsonDeserializationContext context) {

        WhoLikedMeUser result;
        if (profileElement.isJsonNull()) {
            result = null;
        } else {

            if (gson == null) {
                gson = GsonConfig.createGson();
            }

            Profile profile = gson.fromJson(profileElement, Profile.class);
            // name, country and city must all be present as primitives, since get returns null for
            // a missing key and getAsString then fails. name is stored as the login.
            profile.setLogin(profileElement.getAsJsonObject().get("name").getAsString());
            profile.setCountry(profileElement.getAsJsonObject().get("country").getAsString());
            profile.setCity(profileElement.getAsJsonObject().get("city").getAsString());

            result = new WhoLikedMeUser();
            result.setProfile(profile);

            // createdAt goes through the Gson's Date handling, so the formats it accepts follow
            // how GsonConfig configured that Gson.
            result.setTime(gson.fromJson(profileElement.getAsJsonObject().get("createdAt"), Date.class));
        }
        return result;
    }
}
