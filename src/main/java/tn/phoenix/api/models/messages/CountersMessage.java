/*
 * Server message whose only payload is the user's activity counters, read from the counters key.
 */
package tn.phoenix.api.models.messages;

import com.google.gson.annotations.Expose;

import tn.phoenix.api.models.data.profile.Profile.ActivityCounters;

/**
 * Counters message
 */
public class CountersMessage extends ServerMessage {
    @Expose
    private ActivityCounters counters;

    public ActivityCounters getCounters() {
        return counters;
    }
}
