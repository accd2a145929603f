package tn.phoenix.api.actions;

/**
 * getValue returns the fixed string, not the constant name, so constants can be renamed.
 */
public enum SmsAction$Place {

    PROFILE("addMsisdnFromProfile"),
    AFTER_LOGIN("addMsisdnAfterLogin"),
    CHAT("addMsisdnFromChat"),
    AFTER_PAYMENT("addMsisdnOneClickPayment");


    private final String value;

    SmsAction$Place(String s) {
        value = s;
    }

    public String getValue() {
        return value;
    }
}
