/*
 * Reads a gender from a JSON primitive by its abbreviation, falling back to a numeric index when
 * the abbreviation lookup throws; other JSON kinds give null.
 */
package tn.multisite.api.gson;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;

import java.lang.reflect.Type;

import tn.multisite.api.data.GenderMs;

public class GenderDeserializer implements JsonDeserializer<GenderMs> {

	@Override
	public GenderMs deserialize(JsonElement json, Type typeOfT,
			JsonDeserializationContext context) {
		GenderMs gender = null;
		if(json.isJsonPrimitive()){
			try{
				gender = GenderMs.valueOfAbbr(json.getAsString());
			}catch(Exception e){
                e.printStackTrace();
				// Any exception from the abbreviation lookup leads here; if the value is not
				// numeric, getAsInt throws in turn.
				gender = GenderMs.valueOfIndex(json.getAsInt());
			}
		}
		
		return gender;
	}

}
