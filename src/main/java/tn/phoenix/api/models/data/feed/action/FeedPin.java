/*
 * A pin action: the base user and date plus an isNew flag.
 */
package tn.phoenix.api.models.data.feed.action;

import com.google.gson.annotations.Expose;

public class FeedPin extends BaseFeedAction{
    @Expose
    private boolean isNew;
}
