/*
 * Reads a feed event with a fresh Gson that fills only @Expose fields and parses dates with
 * DateDeserializer. It then reads the event's "attached" element into a type chosen by the
 * activity type. Events without an activity type, or whose attachment fails to parse, come back as
 * null so they can be dropped.
 */
package tn.phoenix.api.gson;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.Date;
import java.util.List;

import tn.phoenix.api.models.data.feed.event.FeedAttachSharedPinBoard;
import tn.phoenix.api.models.data.feed.event.FeedAttachUpdateStatus;
import tn.phoenix.api.models.data.feed.event.FeedAttachUploadPhoto;
import tn.phoenix.api.models.data.feed.event.FeedEvent;

/**
 * Custom json converter for FeedEvent.
 *
 * @see FeedEvent
 */
public class FeedItemDeserializer implements JsonDeserializer<FeedEvent> {

    @Override
    public FeedEvent deserialize(JsonElement jsonElement,
                                             Type typeOfT,
                                             JsonDeserializationContext context) {
        if (jsonElement.isJsonNull()) {
            return null;
        }

        // Built anew on each call; the same instance also reads the attachment, so the event and
        // its attachment use the same date handling.
        GsonBuilder builder = new GsonBuilder();
        builder.excludeFieldsWithoutExposeAnnotation();
        builder.registerTypeAdapter(Date.class, new DateDeserializer());
        Gson gson = builder.create();
        FeedEvent event = gson.fromJson(jsonElement, FeedEvent.class);

        if (event.getActivityType() == null) {
            return null;
        }

        try {
            JsonElement attached = jsonElement.getAsJsonObject().get("attached");
            if (attached != null) {
                Object object = null;
                // UPDATE_STATUS and UPLOAD_PHOTO attach one object and SHARED_PINBOARD attaches a
                // list of pin boards; any other type leaves object null, and setAttach(null) is
                // still called.
                switch (event.getActivityType()) {
                    case UPDATE_STATUS:
                        object = gson.fromJson(attached, FeedAttachUpdateStatus.class);
                        break;
                    case UPLOAD_PHOTO:
                        object = gson.fromJson(attached, FeedAttachUploadPhoto.class);
                        break;
                    case SHARED_PINBOARD:
                        Type type = new TypeToken<List<FeedAttachSharedPinBoard>>() {
                        }.getType();
                        object = gson.fromJson(attached, type);
                        break;
                }
                event.setAttach(object);
            }

        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }

        return event;
    }
}
