/*
 * A server message whose only extra content is the profile activity counters, read from the
 * "counters" key.
 */
package tn.phoenix.api.messages;

import com.google.gson.annotations.Expose;

import tn.phoenix.api.models.data.profile.Profile;
import tn.phoenix.api.models.messages.ServerMessage;

public class CountersMessage extends ServerMessage {

    @Expose
    private Profile.ActivityCounters counters;

    public Profile.ActivityCounters getCounters() {
        return counters;
    }
}
