/*
 * Asks the server to change the account email, sending the new address and the current password as
 * bracketed form fields.
 */
package tn.phoenix.api.actions;

import java.util.Map;

import tn.phoenix.api.ServerSession;
import tn.phoenix.api.core.okhttp.ParamValue;
import tn.phoenix.api.core.okhttp.SingleParamValue;
import tn.phoenix.api.models.data.ServerResponse;

public class UpdateEmailAction extends ServerAction<ServerResponse> {

    private final String email;
    private final String password;


    public UpdateEmailAction(String email, String password) {
        this.email = email;
        this.password = password;
    }

    @Override
    public String getUrl() {
        return "/account/requestEmailUpdate";
    }

    @Override
    public void onRequestCreate(Map<String, ParamValue<?>> params, ServerSession session) {
        // Both values are sent exactly as given; nothing is validated here.
        params.put("AccountEmailForm[email]", new SingleParamValue<>(email));
        params.put("AccountEmailForm[password]", new SingleParamValue<>(password));
    }

    @Override
    public boolean isSecure() {
        // Overrides the base default of false for this request, which carries the password.
        return true;
    }
}
