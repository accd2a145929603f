/*
 * Builds FlirtCastTexts from a JSON object that must hold both a subjects object and a messages
 * object. Each subjects entry becomes a FlirtCastSubject from its key and string value. Each
 * messages entry becomes a FlirtCastCategory, built from its suggestion_category_id and its own
 * key, and is filled with every key and text pair in its suggestion_messages object. JSON null
 * gives null.
 */
package tn.multisite.api.gson;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Map;

import tn.multisite.api.data.FlirtCastTexts;
import tn.phoenix.api.models.data.flirtcast.FlirtCastCategory;
import tn.phoenix.api.models.data.flirtcast.FlirtCastSubject;

public class FlirtcastTextsDeserializer implements JsonDeserializer<FlirtCastTexts> {

    @Override
    public FlirtCastTexts deserialize(final JsonElement json, final Type typeOfT, final JsonDeserializationContext context) {
        FlirtCastTexts flirtCastTexts = null;
        if (json.isJsonNull()) {
            flirtCastTexts = null;
        } else {
            final ArrayList<FlirtCastSubject> subjects = new ArrayList<>();
            final ArrayList<FlirtCastCategory> messages = new ArrayList<>();
            // Requires a subjects member holding an object; if it is missing, get returns null and
            // the chained call throws.
            for (final Map.Entry<String, JsonElement> entry : json.getAsJsonObject().get("subjects").getAsJsonObject().entrySet()) {
                final FlirtCastSubject flirtCastSubject = new FlirtCastSubject(entry.getKey(), entry.getValue().getAsString());
                subjects.add(flirtCastSubject);
            }
            for (final Map.Entry<String, JsonElement> entry : json.getAsJsonObject().get("messages").getAsJsonObject().entrySet()) {
                String subjectID = entry.getValue().getAsJsonObject().get("suggestion_category_id").getAsString();
                // The category is added to the list before its messages are filled in; this works
                // because the list holds the same object that addMessageToCategory fills.
                final FlirtCastCategory flirtCastCategory = new FlirtCastCategory(subjectID, entry.getKey());
                messages.add(flirtCastCategory);
                for (final Map.Entry<String, JsonElement> msg : entry.getValue().getAsJsonObject().get("suggestion_messages").getAsJsonObject().entrySet()) {
                    flirtCastCategory.addMessageToCategory(msg.getKey(), msg.getValue().getAsString());
                }
            }
            flirtCastTexts = new FlirtCastTexts(subjects, messages);
        }
        return flirtCastTexts;
    }

}
