/*
 * Builds CommunicationBannerData from either a JSON object or a non-empty array. An object is read
 * through a Gson that fills only fields marked with @Expose. For an array, its first element
 * becomes the action. JSON null and an empty array yield null.
 */
package tn.phoenix.api.gson;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;

import java.lang.reflect.Type;

import tn.phoenix.api.models.data.payment.CommunicationBannerData;

public class CommunicationBannerDataDeserializer implements JsonDeserializer<CommunicationBannerData> {
    @Override
    public CommunicationBannerData deserialize(JsonElement jsonElement, Type type,
                               JsonDeserializationContext jsonDeserializationContext) {

        CommunicationBannerData communicationBannerData = null;

        if (!jsonElement.isJsonNull()) {
            GsonBuilder builder = new GsonBuilder();
            builder.excludeFieldsWithoutExposeAnnotation();
            Gson gson = builder.create();

            if (gson == null) gson = new GsonBuilder().create();

            if(jsonElement.isJsonObject()){
                communicationBannerData = gson.fromJson(jsonElement, CommunicationBannerData.class);
            } else if (jsonElement.getAsJsonArray().size() > 0) {
                communicationBannerData = new CommunicationBannerData();
                communicationBannerData.setAction(jsonElement.getAsJsonArray().get(0).getAsString());
            }
        }

        return communicationBannerData;
    }
}
