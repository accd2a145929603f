/*
 * Reads a Gender from a JSON primitive by trying, in order, a lowercased name, an abbreviation and
 * a numeric index. Each step runs only when the previous one throws. Non-primitive values give
 * null.
 */
package tn.phoenix.api.gson;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;

import java.lang.reflect.Type;

import tn.phoenix.api.models.data.profile.Gender;

public class GenderDeserializer implements JsonDeserializer<Gender> {
    @Override
    public Gender deserialize(JsonElement json,
                              Type typeOfT,
                              JsonDeserializationContext context) {
        Gender gender = null;
        if(json.isJsonPrimitive()) {
            try {
                gender = Gender.valueOfName(json.getAsString().toLowerCase());
            } catch (Exception e) {
                e.printStackTrace();
                try {
                    gender = GenderDeserializer.valueOfAbbr(json.getAsString());
                } catch (Exception e1) {
                    e1.printStackTrace();
                    gender = GenderDeserializer.valueOfIndex(json.getAsInt());
                }
            }
        }
        return gender;
    }

    /**
     * Compares exactly, case included, against each gender's abbreviation; any other text, null
     * included, returns MALE.
     */
    public static Gender valueOfAbbr(String abbr){
        if (Gender.MALE.getAbbr().equals(abbr)) return Gender.MALE;
        if (Gender.FEMALE.getAbbr().equals(abbr)) return Gender.FEMALE;
        return Gender.MALE;
    }

    /**
     * 1 is MALE and 2 is FEMALE; 0, 3 and every other index fall back to MALE.
     */
    public static Gender valueOfIndex(int index) {
        switch (index){
            case 1:
                return Gender.MALE;
            case 2:
                return Gender.FEMALE;
            default:
                return Gender.MALE;
        }
    }
}
