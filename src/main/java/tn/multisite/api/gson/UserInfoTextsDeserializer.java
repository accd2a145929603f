/*
 * Builds UserInfoTextsMs from one JSON object in up to three parts. autoreply_texts maps each key
 * to an object with a title and a default_texts array, and these become lists of AutoreplyTextsMs
 * keyed by AutoreplyTitleMs. The about-professions and about-interests members and each entry of a
 * profile array become string-to-string maps, gathered into one map keyed by property key. Only
 * the autoreply part and the gathered property map are set on the result. JSON null gives null.
 */
package tn.multisite.api.gson;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Map.Entry;

import tn.multisite.api.GsonConfig;
import tn.multisite.api.data.AutoreplySettingsMs;
import tn.multisite.api.data.AutoreplyTextsMs;
import tn.multisite.api.data.AutoreplyTitleMs;
import tn.multisite.api.data.PropertyTypeMS;
import tn.multisite.api.data.UserInfoTextsMs;

public class UserInfoTextsDeserializer implements JsonDeserializer<UserInfoTextsMs> {
    private static Gson gson;

    public UserInfoTextsDeserializer() {
    }

    @Override
    public UserInfoTextsMs deserialize(JsonElement jsonElement, Type type, JsonDeserializationContext jsonDeserializationContext) {
        UserInfoTextsMs info = null;
        if (jsonElement.isJsonNull()) {
            info = null;
        } else {
            if (UserInfoTextsDeserializer.gson == null) {
                UserInfoTextsDeserializer.gson = GsonConfig.createGson(AutoreplySettingsMs.class);
            }

            info = new UserInfoTextsMs();
            // Both a missing and a JSON-null autoreply_texts leave the autoreplies unset.
            if (jsonElement.getAsJsonObject().has("autoreply_texts") && !jsonElement.getAsJsonObject().get("autoreply_texts").isJsonNull()) {
                Map<AutoreplyTitleMs, List<AutoreplyTextsMs>> autoreplyTexts = new HashMap();
                JsonObject jsonObject = jsonElement.getAsJsonObject().get("autoreply_texts").getAsJsonObject();
                Iterator<Entry<String, JsonElement>> entryIterator = jsonObject.entrySet().iterator();

                while (entryIterator.hasNext()) {
                    Entry<String, JsonElement> entry = entryIterator.next();
                    JsonObject title = jsonObject.get((String) entry.getKey()).getAsJsonObject();
                    // The autoreply key becomes the title's id and its title string the text; the
                    // title object must carry a title member.
                    AutoreplyTitleMs autoreplyTitle = new AutoreplyTitleMs((String) entry.getKey(), title.get("title").getAsString());
                    List<AutoreplyTextsMs> autoreplyText = new ArrayList();
                    JsonArray defaultTexts = title.getAsJsonArray("default_texts");

                    // Each default_texts element needs a message string and an integer
                    // default_ar_id.
                    for (int i = 0; i < defaultTexts.size(); ++i) {
                        JsonObject obj = defaultTexts.get(i).getAsJsonObject();
                        autoreplyText.add(new AutoreplyTextsMs(obj.get("message").getAsString(), obj.get("default_ar_id").getAsInt()));
                    }

                    autoreplyTexts.put(autoreplyTitle, autoreplyText);
                }

                info.setAutoreplies(autoreplyTexts);
            }

            Map<String, Map<String, String>> restoratorAboutProperties = new HashMap();
            // Each about map is parsed by a plain Gson into a string-to-string map.
            if (jsonElement.getAsJsonObject().has(PropertyTypeMS.ABOUT_PROFESSIONS.getKey()) && !jsonElement.getAsJsonObject().get(PropertyTypeMS.ABOUT_PROFESSIONS.getKey()).isJsonNull()) {
                Gson gson = new Gson();
                Type type1 = (new TypeToken<Map<String, String>>() {
                }).getType();
                Map<String, String> dictionary = (Map) gson.fromJson(jsonElement.getAsJsonObject().get(PropertyTypeMS.ABOUT_PROFESSIONS.getKey()), type1);
                // Read from the ABOUT_PROFESSIONS key but stored under ABOUT_PROFESSION's key.
                restoratorAboutProperties.put(PropertyTypeMS.ABOUT_PROFESSION.getKey(), dictionary);
            }

            if (jsonElement.getAsJsonObject().has(PropertyTypeMS.ABOUT_INTERESTS.getKey()) && !jsonElement.getAsJsonObject().get(PropertyTypeMS.ABOUT_INTERESTS.getKey()).isJsonNull()) {
                Gson gson = new Gson();
                Type type1 = (new TypeToken<Map<String, String>>() {
                }).getType();
                Map<String, String> dictionary = (Map) gson.fromJson(jsonElement.getAsJsonObject().get(PropertyTypeMS.ABOUT_INTERESTS.getKey()), type1);
                restoratorAboutProperties.put(PropertyTypeMS.ABOUT_INTERESTS.getKey(), dictionary);
            }

            // The about maps gathered above reach the result only through setAboutProperties
            // inside this branch, so they are kept only when profile is present as an array.
            if (jsonElement.getAsJsonObject().has("profile") && jsonElement.getAsJsonObject().get("profile").isJsonArray()) {
                JsonArray propertyArray = jsonElement.getAsJsonObject().get("profile").getAsJsonArray();
                Iterator<JsonElement> propertyIterator = propertyArray.iterator();

                while (propertyIterator.hasNext()) {
                    JsonElement element = propertyIterator.next();
                    JsonObject jsonProperty = element.getAsJsonObject();
                    Gson gson = new Gson();
                    Type type1 = (new TypeToken<Map<String, String>>() {
                    }.getType());
                    Map<String, String> dictionary = (Map) gson.fromJson(jsonProperty.get("values"), type1);
                    // Stored under the property's own key, so a profile entry with the same key as
                    // an about map replaces it, and later entries replace earlier ones.
                    restoratorAboutProperties.put(jsonProperty.get("key").getAsString(), dictionary);
                    Map<String, PropertyTypeMS> typesMap = new HashMap();
                    PropertyTypeMS[] types = PropertyTypeMS.values();
                    int typesCount = types.length;

                    for (int typeIndex = 0; typeIndex < typesCount; ++typeIndex) {
                        PropertyTypeMS t = types[typeIndex];
                        typesMap.put(t.getKey(), t);
                    }
                }

                info.setAboutProperties(restoratorAboutProperties);
            }
        }

        return info;
    }
}
