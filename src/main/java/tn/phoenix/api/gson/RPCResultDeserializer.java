/*
 * Builds an RPCResult from a reply and, when the requested type carries a type argument, parses
 * the payload into that type and stores it as data. A static Gson, created on the first non-null
 * call, parses both the envelope and the payload.
 */
package tn.phoenix.api.gson;

import com.google.gson.Gson;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

import tn.phoenix.api.GsonConfig;
import tn.phoenix.api.rpc.RPCResult;

public class RPCResultDeserializer implements JsonDeserializer<RPCResult> {

    private static Gson gson;

    @Override
    public RPCResult deserialize(JsonElement jsonElement, Type type, JsonDeserializationContext jsonDeserializationContext) {

        RPCResult result;

        if(jsonElement.isJsonNull()){
            result = null;
        }else {

            if(gson == null){
                gson = GsonConfig.createGson(RPCResult.class);
            }

            // Only an object can hold envelope fields, so an array or primitive reply starts from
            // an empty RPCResult.
            if(jsonElement.isJsonObject()){
                result = gson.fromJson(jsonElement, RPCResult.class);
            } else {
                result = new RPCResult();
            }

            // A raw RPCResult type gives no argument to parse into, so data stays as the envelope
            // parsing left it.
            if(type != null && type instanceof ParameterizedType){
                Type[] fc = ((ParameterizedType)type).getActualTypeArguments();
                if (fc != null && fc.length > 0) {
                    Type dataType = fc[0];

                    // The payload is the data member when an object has one, otherwise the whole
                    // reply. For RPCResult<List<Photo>>, a bare array is parsed as the list
                    // itself.
                    JsonElement jsonDataElement =  jsonElement.isJsonObject() && jsonElement.getAsJsonObject().has("data") ? jsonElement.getAsJsonObject().get("data") : jsonElement;
                    try {
                        // A bare array carries no status of its own, so it is marked SUCCESS
                        // before its payload is parsed.
                        if(jsonElement.isJsonArray()){
                            result.setStatus(RPCResult.Status.SUCCESS);
                        }
                        result.setData(gson.fromJson(jsonDataElement, dataType));
                    } catch (Exception e) {
                        e.printStackTrace();
                        // A payload that does not fit is no success; an error reply keeps its status.
                        if (result.getStatus() == RPCResult.Status.SUCCESS) {
                            result.setStatus(null);
                        }
                    }
                }
            }
        }
        return result;
    }
}
