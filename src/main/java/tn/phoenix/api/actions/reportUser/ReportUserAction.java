/*
 * Sends a report on a user, a change to that report, or its withdrawal to the report-profile send
 * endpoint. Instances come from the three static factories, each of which sets actionType; the
 * private constructor fills only the user id. At request time the four fields are packed into one
 * JSON object sent as a single "data" parameter.
 */
package tn.phoenix.api.actions.reportUser;

import com.google.gson.JsonObject;

import java.util.Map;

import tn.phoenix.api.ServerSession;
import tn.phoenix.api.actions.ServerAction;
import tn.phoenix.api.core.okhttp.ParamValue;
import tn.phoenix.api.core.okhttp.SingleParamValue;
import tn.phoenix.api.models.data.ServerResponse;
import tn.phoenix.api.models.data.reportUser.ReportUserReasonsData;

public class ReportUserAction extends ServerAction<ServerResponse<ReportUserReasonsData>> {

    private String userId;
    private String reasonId;
    private String customReason;
    private ReportActions actionType;

    /**
     * Private so every instance goes through a factory that sets actionType, which onRequestCreate
     * dereferences.
     */
    private ReportUserAction(String userId) {
        this.userId = userId;
    }

    public static ReportUserAction createReportUserAction(String userId, String reasonId, String customReason) {
        ReportUserAction action = new ReportUserAction(userId);
        action.reasonId = reasonId;
        action.customReason = customReason;
        action.actionType = ReportActions.ADD;

        return action;
    }

    /**
     * Reuses the add factory to fill the fields, then overwrites its ADD type with CHANGE.
     */
    public static ReportUserAction createChangeReportUserReasonAction(String userId, String reasonId, String customReason) {
        ReportUserAction action = createReportUserAction(userId, reasonId, customReason);
        action.actionType = ReportActions.CHANGE;
        return action;
    }

    /**
     * reasonId and customReason stay null, so Gson's addProperty stores them as JSON nulls in the
     * payload.
     */
    public static ReportUserAction createCancelReportUserAction(String userId) {
        ReportUserAction action = new ReportUserAction(userId);
        action.actionType = ReportActions.CANCEL;

        return action;
    }

    @Override
    public String getUrl() {
        return "/reportProfile/send";
    }

    @Override
    public void onRequestCreate(Map<String, ParamValue<?>> params, ServerSession session) {
        // e.g. user "42", reason "3", message "spam" give
        // {"candidateId":"42","reasonId":"3","message":"spam","action":…} with the action value
        // taken from actionType.actionName.
        final JsonObject dataObject = new JsonObject();
        dataObject.addProperty("candidateId", userId);
        dataObject.addProperty("reasonId", reasonId);
        dataObject.addProperty("message", customReason);
        dataObject.addProperty("action", actionType.actionName);

        // The object goes out as one string under "data" rather than as separate parameters; no
        // super call is made first.
        params.put("data", new SingleParamValue<>(dataObject.toString()));
    }



}
