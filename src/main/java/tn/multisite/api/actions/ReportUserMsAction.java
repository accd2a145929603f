/*
 * Reports a user to report_on_scammer by sending the user's id as "scammer_oid" and the int report
 * type as "reason".
 */
package tn.multisite.api.actions;

import java.util.Map;

import tn.multisite.api.ServerMsSession;
import tn.multisite.api.data.ServerMsResponse;
import tn.phoenix.api.core.okhttp.ParamValue;
import tn.phoenix.api.core.okhttp.SingleParamValue;

public class ReportUserMsAction extends ServerMsAction<ServerMsResponse> {
    private final String userId;
    /**
     * Sent as a plain number with no range check here; this code gives no mapping from values to
     * reasons.
     */
    private final int reportType;

    public ReportUserMsAction(final String userId, final int reportType) {
        this.userId = userId;
        this.reportType = reportType;
    }

    @Override
    public String getUrl() {
        return "report_on_scammer";
    }

    @Override
    public void onRequestCreate(Map<String, ParamValue<?>> paramsContainer, final ServerMsSession serverSession) {
        paramsContainer.put("scammer_oid", new SingleParamValue<>(this.userId));
        // The field name and the key differ: reportType goes out under "reason".
        paramsContainer.put("reason", new SingleParamValue<>(this.reportType));
    }

    /**
     * Both getters return the constructor values unchanged.
     */
    public String getUserId() {
        return userId;
    }

    public int getReportType() {
        return reportType;
    }
}
