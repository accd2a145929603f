/*
 * Maps a JSON integer to the MailType constant at that position in declaration order;
 * non-primitive input gives null.
 */
package tn.multisite.api.gson;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;

import java.lang.reflect.Type;

import tn.multisite.api.data.MailMessageMs.MailType;

public class MailTypeDeserializer implements JsonDeserializer<MailType> {

	@Override
	public MailType deserialize(JsonElement json, Type typeOfT,
                                JsonDeserializationContext context) {
		MailType mt = null;

		if (json.isJsonPrimitive()) {
			int type = json.getAsInt();
			// The number is used as an ordinal, so reordering MailType constants changes the
			// meaning, and a value outside the range throws.
			mt = MailType.values()[type];
		}

		return mt;
	}

}
