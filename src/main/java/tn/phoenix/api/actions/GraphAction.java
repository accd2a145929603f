/*
 * Base for GET requests whose whole query travels in the URL path. Subclasses build a JSON
 * element, and getUrl turns it into a path under /data/fetch, adding a userId segment when one is
 * set.
 */
package tn.phoenix.api.actions;

import com.google.gson.JsonElement;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import tn.phoenix.api.models.data.ServerResponse;

public abstract class GraphAction<R extends ServerResponse> extends ServerAction<R> {

    private String userId;

    /**
     * Puts the graph object as JSON into the URL path: every JSON null value becomes "" first, e.g.
     * {"a":null} to {"a":""}, then UTF-8 URL-encoding.
     */
    @Override
    public final String getUrl() {
        // If encoding throws, args keeps the blanked but unencoded JSON.
        String args = new String();
        try {
             args = createGraphObject().toString();
             args = blankNulls(args);
             args = URLEncoder.encode(args, "UTF8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        return (userId != null)
                ? "/data/fetch/userId/" +
                   userId + "/args/" + args :
                   "/data/fetch/args/" + args;
    }

    /**
     * The pattern matches either a whole JSON string literal, escapes included, or a bare null.
     * String literals are copied back unchanged, so {"a":"null","b":null} becomes
     * {"a":"null","b":""}. quoteReplacement stops $ and backslashes in copied text from being read
     * as group references.
     */
    private static String blankNulls(String json) {
        Matcher m = Pattern.compile("\"(?:[^\"\\\\]|\\\\.)*\"|null").matcher(json);
        StringBuffer sb = new StringBuffer();
        while (m.find()) {
            String token = m.group();
            m.appendReplacement(sb, Matcher.quoteReplacement(token.equals("null") ? "\"\"" : token));
        }
        m.appendTail(sb);
        return sb.toString();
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
