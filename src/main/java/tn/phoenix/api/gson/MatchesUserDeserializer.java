/*
 * Wraps a profile JSON element in a MatchesUser. The element is read as a Profile through a Gson
 * from GsonConfig.createGson, created once and shared. Login, country and city are then copied
 * directly from its "name", "country" and "city" keys.
 */
package tn.phoenix.api.gson;

import com.google.gson.Gson;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;

import java.lang.reflect.Type;

import tn.phoenix.api.GsonConfig;
import tn.phoenix.api.models.data.MatchesUser;
import tn.phoenix.api.models.data.profile.Profile;

/**
 * Custom json converter for MatchesUser.
 *
 * @see tn.phoenix.api.models.data.profile.Profile
 */
public class MatchesUserDeserializer implements JsonDeserializer<MatchesUser> {

    private static Gson gson;

    @Override
    public MatchesUser deserialize(JsonElement profileElement,
                                            Type typeOfT,
                                            JsonDeserializationContext context) {
        if (profileElement.isJsonNull()) {
            return null;
        }

        if (gson == null) {
            gson = GsonConfig.createGson();
        }

        Profile profile = gson.fromJson(profileElement, Profile.class);
        // These three keys must be present with non-null values, or the chained calls throw. Login
        // comes from "name" and replaces whatever the Profile read set.
        profile.setLogin(profileElement.getAsJsonObject().get("name").getAsString());
        profile.setCountry(profileElement.getAsJsonObject().get("country").getAsString());
        profile.setCity(profileElement.getAsJsonObject().get("city").getAsString());

        MatchesUser matchesUser = new MatchesUser();
        matchesUser.setProfile(profile);

        return matchesUser;
    }
}
