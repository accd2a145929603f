package tn.phoenix.api.actions.reportUser;

/**
 * What a report request does with the user's report; actionName is sent as "action".
 */
public enum ReportActions {
    ADD("add"),
    CHANGE("change"),
    CANCEL("cancel");

    final String actionName;

    ReportActions(String actionName) {
        this.actionName = actionName;
    }
}
