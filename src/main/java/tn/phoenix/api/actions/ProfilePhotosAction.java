/*
 * Builds a graph request whose only key is "photos" with an empty value, and the response is left
 * untyped.
 */
package tn.phoenix.api.actions;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import tn.phoenix.api.models.data.ServerResponse;

public class ProfilePhotosAction extends GraphAction<ServerResponse>{

	@Override
	protected JsonElement createGraphObject() {
		JsonObject jsonObject = new JsonObject();
		jsonObject.addProperty("photos", "");

		return jsonObject;
	}
}
