/*
 * Reads VisitorsData from the element or from its nested visitors member, with a separately built
 * Gson kept in a static field; JSON null gives null.
 */
package tn.multisite.api.gson;

import com.google.gson.Gson;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;

import java.lang.reflect.Type;

import tn.multisite.api.GsonConfig;
import tn.multisite.api.data.VisitorsData;

public class VisitorsDeserializer implements JsonDeserializer<VisitorsData> {
	private static Gson gson;

	@Override
	public VisitorsData deserialize(JsonElement json, Type typeOfT,
			JsonDeserializationContext context) {
		VisitorsData data = null;
		if (json.isJsonNull()) {
			data = null;
		} else {
			if (gson == null) {
				// Built on the first call and shared by every instance of this deserializer.
				gson = GsonConfig.createGson(VisitorsData.class);
			}
			JsonElement jsonToParse = json;
			if (json.isJsonObject() && json.getAsJsonObject().has("visitors")) {
				// Unwraps only when the element is an object that has a visitors member; otherwise
				// the whole element is parsed.
				jsonToParse = json.getAsJsonObject().get("visitors");
			}
			data = gson.fromJson(jsonToParse, VisitorsData.class);
		}

		return data;
	}
}
