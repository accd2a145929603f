/*
 * Builds personality properties from the "personality" array of a user JSON object, where each
 * position stands for a fixed PropertyType. The properties argument is not read; the array
 * position alone decides the type. getPropertyIcon returns 0 for every property.
 */
package com.galbeto.sdk.model;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

import com.galbeto.sdk.model.ProfileProperty.PropertyType;

public class PersonalityPropertiesHelper implements ProfilePropertiesHelper {

	@Override
	public int getPropertyIcon(ProfileProperty<?> property) {
		return 0;
	}

	@Override
	public List<PersonalityProfileProperty> parseProfileProperties(JSONObject userObject, PropertyType[] properties) {
		List<PersonalityProfileProperty> result = new ArrayList<PersonalityProfileProperty>();

		// A missing key, or a value that is not an array, yields an empty list.
		if (userObject.optJSONArray("personality") != null) {
			final JSONArray personality = userObject.optJSONArray("personality");

			for (int i = 0; i < personality.length(); i++) {
				PropertyType type;
				// Positions 0 through 12 map in order to thirteen personality types. Any later
				// position reaches default, where continue skips it without adding a property. For
				// example, an array of 15 entries yields 13 properties.
				switch(i){
                    case 0:
                        type = PropertyType.PERSONALITY_DOWN_ON_YOU;
                        break;
                    case 1:
                        type = PropertyType.PERSONALITY_DO_THE_SAME;
                        break;
                    case 2:
                        type = PropertyType.PERSONALITY_PLAYING_WITH_TOYS;
                        break;
                    case 3:
                        type = PropertyType.PERSONALITY_TAKE_FROM_BEHIND;
                        break;
                    case 4:
                        type = PropertyType.PERSONALITY_TAKEN_FROM_BEHIND;
                        break;
                    case 5:
                        type = PropertyType.PERSONALITY_SAME_GENDER_FUN;
                        break;
                    case 6:
                        type = PropertyType.PERSONALITY_COUPLES_OR_GROUPS;
                        break;
                    case 7:
                        type = PropertyType.PERSONALITY_DRESSING_UP;
                        break;
                    case 8:
                        type = PropertyType.PERSONALITY_BE_MASTER;
                        break;
                    case 9:
                        type = PropertyType.PERSONALITY_DO_IT_OUTSIDE;
                        break;
                    case 10:
                        type = PropertyType.PERSONALITY_WHEN_IT_HURTS;
                        break;
                    case 11:
                        type = PropertyType.PERSONALITY_GOLDEN_RAIN;
                        break;
                    case 12:
                        type = PropertyType.PERSONALITY_TO_WATCH;
                        break;
                    default:
                        continue;
				}
				// Each property holds a single value, the entry's text from optString, which is an
				// empty string where no value exists.
				result.add(new PersonalityProfileProperty(type, new String[] {personality.optString(i)}));
			}
		}

		return result;
	}

}
