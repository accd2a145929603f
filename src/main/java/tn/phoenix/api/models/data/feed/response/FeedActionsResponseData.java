/*
 * Holds the actions listed under the JSON key users. Each element is parsed as a plain
 * BaseFeedAction, so it carries only a user and a dateCreate.
 */
package tn.phoenix.api.models.data.feed.response;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

import tn.phoenix.api.models.data.feed.action.BaseFeedAction;

public class FeedActionsResponseData {

    @Expose
    @SerializedName("users")
    private List<BaseFeedAction> actions;

    public List<BaseFeedAction> getActions() {
        return actions;
    }

}
