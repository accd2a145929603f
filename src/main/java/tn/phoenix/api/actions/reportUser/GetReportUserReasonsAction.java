/*
 * Builds a GET to the report-profile show endpoint for one user's report reasons, typed to a
 * response wrapping ReportUserReasonsData. The user id is kept and exposed through getUserId.
 */
package tn.phoenix.api.actions.reportUser;

import java.util.Map;

import tn.phoenix.api.ServerSession;
import tn.phoenix.api.actions.ServerAction;
import tn.phoenix.api.actions.ServerAction.RequestType;
import tn.phoenix.api.core.okhttp.ParamValue;
import tn.phoenix.api.core.okhttp.SingleParamValue;
import tn.phoenix.api.models.data.ServerResponse;
import tn.phoenix.api.models.data.reportUser.ReportUserReasonsData;

public class GetReportUserReasonsAction extends ServerAction<ServerResponse<ReportUserReasonsData>> {

    private String userId;

    public GetReportUserReasonsAction(String userId) {
        this.userId = userId;
    }

    @Override
    public String getUrl() {
        return "/reportProfile/show";
    }

    @Override
    public RequestType getType() {
        return RequestType.GET;
    }

    @Override
    public void onRequestCreate(Map<String, ParamValue<?>> params, ServerSession session) {
        // Unlike the payment actions, super.onRequestCreate is not called, so the id is the only
        // parameter added here.
        params.put("id", new SingleParamValue<>(userId));
    }

    public String getUserId() {
        return userId;
    }

}
