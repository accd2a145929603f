/*
 * Asks the SMS endpoint to replace the user's phone number and records the screen the change came
 * from. The path comes from getSmsUrl, and the parameters are added after the parent's own ones.
 * getType makes the call a GET.
 */
package tn.phoenix.api.actions;

import java.util.Map;

import tn.phoenix.api.ServerSession;
import tn.phoenix.api.core.okhttp.ParamValue;
import tn.phoenix.api.core.okhttp.SingleParamValue;

public class UpdatePhoneAction extends SmsAction {

    private final static String API_URL = "/smsChat/addMsisdn";

    private final String oldPhone;
    private String phone;
    private Place place;

    public UpdatePhoneAction(final String oldPhone, final String newPhone, final Place place) {
        this.oldPhone = oldPhone;
        phone = newPhone;
        this.place = place;
    }

    @Override
    protected String getSmsUrl() {
        return API_URL;
    }

    @Override
    public void onRequestCreate(Map<String, ParamValue<?>> requestEntityParams, ServerSession serverSession) {
        // The parent hook runs first, so if it sets any of the three AddMsisdnForm keys, the
        // values below overwrite them.
        super.onRequestCreate(requestEntityParams, serverSession);
        requestEntityParams.put("AddMsisdnForm[msisdn]", new SingleParamValue<>(oldPhone));
        requestEntityParams.put("AddMsisdnForm[newMsisdn]", new SingleParamValue<>(phone));
        // The source is whatever place.getValue() returns, and place must be non-null here or this
        // call fails.
        requestEntityParams.put("AddMsisdnForm[source]", new SingleParamValue<>(place.getValue()));
    }

    @Override
    public RequestType getType() {
        return RequestType.GET;
    }
}
