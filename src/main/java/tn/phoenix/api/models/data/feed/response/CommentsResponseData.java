/*
 * Wraps the list of comments returned for a feed event. Each entry is a FeedComment whose date is
 * read from createdAt.
 */
package tn.phoenix.api.models.data.feed.response;

import com.google.gson.annotations.Expose;

import java.util.List;

import tn.phoenix.api.models.data.feed.action.FeedComment;

public class CommentsResponseData {

    @Expose
    private List<FeedComment> comments;

    public List<FeedComment> getComments() {
        return comments;
    }
}
