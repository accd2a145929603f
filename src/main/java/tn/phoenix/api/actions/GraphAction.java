package tn.phoenix.api.actions;

import com.google.gson.JsonElement;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

import tn.phoenix.api.models.data.ServerResponse;

public abstract class GraphAction<R extends ServerResponse> extends ServerAction<R> {

    private String userId;

    /**
     * Puts the graph object as JSON into the URL path: every "null" text becomes "" first, e.g.
     * {"a":null} to {"a":""}, then UTF-8 URL-encoding.
     */
    @Override
    public final String getUrl() {
        String args = new String();
        try {
             args = createGraphObject().toString();
             args = args.replaceAll("null", "\"\"");
             args = URLEncoder.encode(args, "UTF8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        // With a userId the path gets a /userId/<id> segment before the args.
        return (userId != null)
                ? "/data/fetch/userId/" +
                   userId + "/args/" + args :
                   "/data/fetch/args/" + args;
    }

    @Override
    public final RequestType getType() {
        return RequestType.GET;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public GraphAction() {
        this(null);
    }

    public GraphAction(String userId) {
        this.userId = userId;
    }

    protected abstract JsonElement createGraphObject();
}
