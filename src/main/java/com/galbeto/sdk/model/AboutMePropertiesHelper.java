/*
 * Reads profile properties from a user JSON object into GeneralProfileProperty values, one for
 * each requested type whose key is present. A key may hold a single string or an array; for an
 * array, its strings are copied and repeats are skipped. getPropertyIcon returns 0 for every
 * property.
 */
package com.galbeto.sdk.model;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import com.galbeto.sdk.model.ProfileProperty.PropertyType;

public class AboutMePropertiesHelper implements ProfilePropertiesHelper {

	@Override
	public int getPropertyIcon(ProfileProperty<?> property) {
		return 0;
	}

	@Override
	public List<GeneralProfileProperty> parseProfileProperties(JSONObject userObject, PropertyType[] properties)
			throws JSONException {
		List<GeneralProfileProperty> result = new ArrayList<GeneralProfileProperty>();

		for (PropertyType p : properties) {
			if (userObject.has(p.getKey())) {
				String[] values;
				try {
					// A value that getString cannot read goes to the catch, which reads it as an
					// array. If it is not an array either, getJSONArray throws JSONException out
					// of the method.
					values = new String[] { userObject.getString(p.getKey()) };
				} catch (JSONException e) {
					// skip values that are already in the array
					JSONArray array = userObject.getJSONArray(p.getKey());
					// values keeps the array's length, and an entry equal to an earlier one leaves
					// its slot null. For example, ["a","b","a"] gives {"a","b",null}.
					values = new String[array.length()];
					
					for (int i=0; i<array.length(); i++) {
						String s = array.optString(i);
						boolean notFound = true;
						for (String s1: values) {
							if (s.equals(s1)) {
								notFound = false;
								break;
							}
						}
						if (notFound) {
							values[i] = s;
						}
					}
				}
				result.add(new GeneralProfileProperty(p, values));
			}
		}

		return result;
	}
	
}
