/*
 * Parses a SmsChatData from a JSON object with the shared simple Gson from GsonConfig. JSON null,
 * arrays and primitives all give null instead of an error.
 */
package tn.phoenix.api.gson;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;

import java.lang.reflect.Type;

import tn.phoenix.api.GsonConfig;
import tn.phoenix.api.models.data.SmsChatData;

public class SMSChatDataDeserializer implements JsonDeserializer<SmsChatData> {
    @Override
    public SmsChatData deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) {
        SmsChatData result;
        if(!json.isJsonNull() && json.isJsonObject()){
            result = GsonConfig.getSimpleGson().fromJson(json, SmsChatData.class);
        }else {
            result = null;
        }
        return result;
    }
}
