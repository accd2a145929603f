/*
 * Starts the one-click SMS payment using a fixed URL with a built-in query string.
 */
package tn.phoenix.api.actions;

public class StartOneClickAction extends SmsAction {

    @Override
    protected String getSmsUrl() {
        return "/oneClickGate/pay?via=smschat&type=smschat";
    }
}
