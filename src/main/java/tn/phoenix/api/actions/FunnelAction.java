/*
 * Sends or fetches the sign-up funnel at /funnel and post-processes the reply. When FunnelData is
 * given, it is serialized to JSON as the data parameter. After a successful response, the label
 * arrays from the reply give titles to the default search params' properties, matched by numeric
 * id. isRedirectToStart is true only when the response meta's redirect is exactly start.
 */
package tn.phoenix.api.actions;

import android.text.TextUtils;

import com.google.gson.Gson;

import java.util.Map;

import tn.phoenix.api.GsonConfig;
import tn.phoenix.api.ServerSession;
import tn.phoenix.api.core.okhttp.ParamValue;
import tn.phoenix.api.core.okhttp.SingleParamValue;
import tn.phoenix.api.models.data.Property;
import tn.phoenix.api.models.data.ServerResponse;
import tn.phoenix.api.models.data.ServerResponse.Status;
import tn.phoenix.api.models.data.funnel.DefaultSearchParams;
import tn.phoenix.api.models.data.funnel.FunnelData;
import tn.phoenix.api.models.data.funnel.FunnelLabels;

public class FunnelAction extends ServerAction<ServerResponse<FunnelData>> {

    /**
     * Created lazily by getGson and shared by every instance.
     */
    private static Gson gson;
    private FunnelData funnelData;
    /**
     * A caller-set flag that is only stored and returned; the request does not use it.
     */
    private boolean fromFunnelDialog;

    public FunnelAction() {}

    public FunnelAction(FunnelData funnelData) {
        this.funnelData = funnelData;
    }

    @Override
    public String getUrl() {
        return "/funnel";
    }

    public static Gson getGson() {
        if (gson == null) {
            gson = GsonConfig.createGson();
        }
        return gson;
    }

    @Override
    public void onRequestCreate(Map<String, ParamValue<?>> params, ServerSession session) {
        // Without funnel data, no parameter is sent.
        if (funnelData != null) {
            params.put("data", new SingleParamValue<>(getGson().toJson(funnelData)));
        }
    }

    public FunnelData getFunnelData() {
        return funnelData;
    }

    @Override
    public void onResponseReceived(Status status) {
        if (status == Status.SUCCESS) {
            DefaultSearchParams defaultSearchParams = getResponse().getData().getDefaultSearchParams();
            FunnelLabels labels = getResponse().getData().getLabels();
            fillPropertyTitles(defaultSearchParams.getNaughtyMode(), labels.getNaughtyMode());
            fillPropertyTitles(defaultSearchParams.getReligion(), labels.getReligion());

            // Race and photo level are single properties, so each is wrapped in a one-element
            // array to reuse fillPropertyTitles.
            if (defaultSearchParams.getRace() != null) {
                fillPropertyTitles(new Property[]{defaultSearchParams.getRace()}, labels.getRace());
            }

            if (defaultSearchParams.getPhotoLevel() != null) {
                fillPropertyTitles(new Property[]{defaultSearchParams.getPhotoLevel()}, labels.getPhotoLevel());
            }
        }
    }

    /**
     * Each property's id, read as an int, indexes the label array: id 2 with labels [a, b, c]
     * takes title c. Ids at or past the array length keep their title, and null arrays are
     * skipped.
     */
    private static void fillPropertyTitles(Property[] properties, String[] values) {
        if (properties != null && values != null) {
            for (Property property : properties) {
                int id = Integer.valueOf(property.getId());
                if (values.length > id) {
                    property.setTitle(values[id]);
                }
            }
        }
    }

    public boolean isFromFunnelDialog() {
        return fromFunnelDialog;
    }

    public void setFromFunnelDialog(boolean fromFunnelDialog) {
        this.fromFunnelDialog = fromFunnelDialog;
    }

    public boolean isRedirectToStart() {
        String redirect = getResponse().getMeta().getRedirect();
        return !TextUtils.isEmpty(redirect) && redirect.equals("start");
    }
}
