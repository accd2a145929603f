/*
 * Turns a feed JSON element into a BaseFeedAction. It first reads the whole element as a Profile
 * through a separate Gson that uses ProfileDeserializer, then sets that profile as the action's
 * user. The creation date comes from the profile's activity time when that time parses, and is
 * otherwise the current moment, so every returned action has a non-null date.
 */
package tn.phoenix.api.gson;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;

import java.lang.reflect.Type;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import tn.phoenix.api.models.data.feed.action.BaseFeedAction;
import tn.phoenix.api.models.data.profile.Profile;
import tn.phoenix.api.models.data.profile.ProfileActivity;

/**
 * Custom json converter for BaseFeedAction, built from a Profile.
 *
 * @see BaseFeedAction
 */
public class BaseFeedActionDeserializer implements JsonDeserializer<BaseFeedAction> {

    /**
     * Built once on first use and then shared by all instances, so profiles are read with
     * ProfileDeserializer rather than the outer context.
     */
    private static Gson gsonProfile;

    @Override
    public BaseFeedAction deserialize(JsonElement feedElement,
                                             Type typeOfT,
                                             JsonDeserializationContext context) {
        if (feedElement.isJsonNull()) {
            return null;
        }

        if (gsonProfile == null) {
            GsonBuilder builder = new GsonBuilder();
            builder.registerTypeAdapter(Profile.class,
                    new ProfileDeserializer());
            gsonProfile = builder.create();
        }

        Profile profile = gsonProfile.fromJson(feedElement, Profile.class);
        BaseFeedAction newFeedItem = new BaseFeedAction();
        newFeedItem.setUser(profile);

        ProfileActivity profileActivity = profile.getActivity();

        Date dateCreate = null;
        try {
            if(profileActivity != null && !TextUtils.isEmpty(profileActivity.getTime())) {
                // Month names are English abbreviations, and "yy" is a two-digit year, e.g. "Mar
                // 05, 21".
                SimpleDateFormat df = new SimpleDateFormat("MMM dd, yy", Locale.ENGLISH);
                dateCreate = df.parse(profileActivity.getTime());
            }
        } catch (ParseException e) {
            e.printStackTrace();
        }

        // An absent, empty or unparsable activity time, for example a null activity, falls back to
        // new Date(), the moment of parsing.
        newFeedItem.setDateCreate(dateCreate == null ? new Date() : dateCreate);

        return newFeedItem;
    }
}
