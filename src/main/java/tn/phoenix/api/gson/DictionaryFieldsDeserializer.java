/*
 * Fills the nineteen profile dictionary lists from one JSON object, one key per field, each read
 * by the same helper. Every list comes back non-null: a missing or null key gives an empty list,
 * so callers can iterate without checks.
 */
package tn.phoenix.api.gson;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import tn.phoenix.api.models.data.ProfilePropertyDictionaries;
import tn.phoenix.api.models.data.Property;

public class DictionaryFieldsDeserializer implements JsonDeserializer<ProfilePropertyDictionaries.Fields> {
    @Override
    public ProfilePropertyDictionaries.Fields deserialize(JsonElement json,
                                                          Type typeOfT,
                                                          JsonDeserializationContext context) {
        // The root must be a JSON object, because getAsJsonObject throws for anything else.
        JsonObject jsonObject = json.getAsJsonObject();

        ProfilePropertyDictionaries.Fields fields = new ProfilePropertyDictionaries.Fields();

        fields.setSexualOrientation(parseProperties(jsonObject.get("sexual_orientation")));
        fields.setBuild(parseProperties(jsonObject.get("build")));
        fields.setChildren(parseProperties(jsonObject.get("children")));
        fields.setDrink(parseProperties(jsonObject.get("drink")));
        fields.setEducation(parseProperties(jsonObject.get("education")));
        fields.setEyeColor(parseProperties(jsonObject.get("eye_color")));
        fields.setGender(parseProperties(jsonObject.get("gender")));
        fields.setHairColor(parseProperties(jsonObject.get("hair_color")));
        fields.setHeight(parseProperties(jsonObject.get("height")));
        fields.setIncome(parseProperties(jsonObject.get("income")));
        fields.setLiving(parseProperties(jsonObject.get("living")));
        fields.setMaritalStatus(parseProperties(jsonObject.get("marital_status")));
        fields.setNaughtyMode(parseProperties(jsonObject.get("naughty_mode")));
        fields.setPierced(parseProperties(jsonObject.get("pierced")));
        fields.setRace(parseProperties(jsonObject.get("race")));
        fields.setReligion(parseProperties(jsonObject.get("religion")));
        fields.setSmoke(parseProperties(jsonObject.get("smoke")));
        fields.setWeight(parseProperties(jsonObject.get("weight")));
        fields.setTattoo(parseProperties(jsonObject.get("tattoo")));

        return fields;
    }

    /**
     * Turns one dictionary entry into Property pairs. An array is keyed by position as text, so
     * ["Slim","Athletic"] gives ("0","Slim") and ("1","Athletic"). An object keeps its own keys in
     * entry order, so {"5":"Blue"} gives ("5","Blue"). A primitive entry yields an empty list.
     * Each array item or object value must be a primitive, or getAsString fails.
     */
    private static List<Property> parseProperties(JsonElement element) {
        List<Property> properties = new ArrayList<>();

        if (element == null || element.isJsonNull())
            return properties;

        if (element.isJsonArray()) {
            for (int i = 0; i < element.getAsJsonArray().size(); i++) {
                String value = element.getAsJsonArray().get(i).getAsString();
                properties.add(new Property(String.valueOf(i), value));
            }
        } else if (element.isJsonObject()) {
            for (Map.Entry<String, JsonElement> pairs : element.getAsJsonObject().entrySet()) {
                properties.add(new Property(pairs.getKey(), pairs.getValue().getAsString()));
            }
        }

        return properties;
    }
}
