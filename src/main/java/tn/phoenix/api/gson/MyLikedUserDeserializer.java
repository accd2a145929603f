/*
 * Builds a MyLikedUser from one JSON element in two passes. A Gson from GsonConfig fills its own
 * fields, then MatchesUserDeserializer reads the same element and only the profile it builds is
 * copied in.
 */
package tn.phoenix.api.gson;

import com.google.gson.Gson;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;

import java.lang.reflect.Type;

import tn.phoenix.api.GsonConfig;
import tn.phoenix.api.data.MyLikedUser;
import tn.phoenix.api.models.data.MatchesUser;

/**
 * A liked user: the profile as a MatchesUser entry reads it, and the time of the like
 * ("createdAt").
 */
public class MyLikedUserDeserializer implements JsonDeserializer<MyLikedUser> {

    /**
     * Built on the first non-null element and then shared by every instance and call.
     */
    private static Gson gson;

    @Override
    public MyLikedUser deserialize(JsonElement element, Type typeOfT, JsonDeserializationContext context) {
        // A JSON null gives a null user before any Gson is built or any profile is read.
        if (element.isJsonNull()) {
            return null;
        }
        if (gson == null) {
            gson = GsonConfig.createGson(MyLikedUser.class);
        }
        MyLikedUser user = gson.fromJson(element, MyLikedUser.class);
        user.setProfile(new MatchesUserDeserializer().deserialize(element, MatchesUser.class, context).getProfile());
        return user;
    }
}
