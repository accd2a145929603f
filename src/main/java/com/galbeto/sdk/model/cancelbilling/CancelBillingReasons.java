/*
 * Lists the reasons a user can pick when cancelling billing. Each reason pairs a radio button view
 * id with the reason id sent to the server.
 */
package com.galbeto.sdk.model.cancelbilling;

import com.galbeto.sdk.ViewIds;

public enum CancelBillingReasons {
    NO_SELECTION,
    /**
     * Has a radio button but no server reason id, so getServerReasonId returns null, as it does
     * for NO_SELECTION.
     */
    FOUND_SOMEONE(ViewIds.found_someone, null),
    FOUND_ON_APP(ViewIds.on_site, "1qaz2wsx3"),
    FOUND_ELSEWHERE(ViewIds.elsewhere, "1qaz2wsx3e"),
    TO_MANY_SCAMMERS(ViewIds.too_many_scammers, "1qaz2wsx3ed"),
    NOT_MANY_RESPONSES(ViewIds.no_enough_responses, "1qaz2wsx3edc"),
    NO_LOCAL_MATCHES(ViewIds.no_enough_matches, "1qaz2wsx3edc4"),
    TO_EXPENSIVE(ViewIds.too_expensive, "1qaz2wsx3edc4rf"),
    OTHER(ViewIds.other, "1qaz2wsx3edc4rfv");

    private int radioButtonId;
    private String serverReasonId;

    /**
     * Used only by NO_SELECTION, which therefore keeps a radio button id of 0 and a null server
     * id.
     */
    private CancelBillingReasons() {

    }

    private CancelBillingReasons(int radioButtonId, String serverReason) {
        this.radioButtonId = radioButtonId;
        this.serverReasonId = serverReason;
    }

    public String getServerReasonId() {
        return serverReasonId;
    }

    /**
     * Scans the values in declaration order and returns the first match, or null if none matches.
     * Because NO_SELECTION comes first with id 0, an id of 0 returns NO_SELECTION.
     */
    public static CancelBillingReasons getReasonByRadioButtonId(int radioButtonId) {
        for (CancelBillingReasons item : values()) {
            if(item.radioButtonId == radioButtonId) {
                return item;
            }
        }
        return null;
    }
}
