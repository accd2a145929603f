/*
 * Base for SMS-related requests whose URL is supplied by subclasses through getSmsUrl, which
 * getUrl simply returns.
 */
package tn.phoenix.api.actions;

import tn.phoenix.api.models.data.ServerResponse;

public abstract class SmsAction extends ServerAction<ServerResponse>  {

    protected abstract String getSmsUrl();

    @Override
    public String getUrl() {
        return getSmsUrl();
    }

    /**
     * Each place maps to a fixed string, returned by getValue.
     */
    public enum Place {

        PROFILE("addMsisdnFromProfile"),
        AFTER_LOGIN("addMsisdnAfterLogin"),
        CHAT("addMsisdnFromChat"),
        AFTER_PAYMENT("addMsisdnOneClickPayment");


        private final String value;

        Place(String s) {
            value = s;
        }

        public String getValue() {
            return value;
        }
    }
}
