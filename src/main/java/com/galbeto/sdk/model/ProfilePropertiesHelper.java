/*
 * The contract for helpers that parse one group of profile properties from a user JSON object and
 * give an icon resource for a property. Parsing may throw JSONException.
 */
package com.galbeto.sdk.model;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

import com.galbeto.sdk.model.ProfileProperty.PropertyType;

public interface ProfilePropertiesHelper {
	int getPropertyIcon(ProfileProperty<?> property);
	List<? extends ProfileProperty<?>> parseProfileProperties(JSONObject userObject, PropertyType[] valuedProperties) throws JSONException;
	
}
