/*
 * Base class for one server request. A subclass names its endpoint in getUrl and adds its own
 * parameters in onRequestCreate. It may also override the HTTP method, the secure flag and the
 * parsing flags, whose defaults are GET, false and false. The parsed response, raw JSON, tag,
 * exception and start time live in plain fields that callers fill through the setters and read
 * back afterward.
 */
package tn.multisite.api.actions;

import java.util.Map;

import tn.multisite.api.ServerMsSession;
import tn.multisite.api.data.ServerMsResponse;
import tn.phoenix.api.core.okhttp.ParamValue;

public abstract class ServerMsAction<R extends ServerMsResponse> {

    public enum RequestType {
        GET, POST
    }

    private R response;
    private String json;
    private Object tag;
    private Throwable exception;
    private long requestStartTime;

    public abstract String getUrl();

    /**
     * Does nothing by default. Subclasses put their endpoint-specific parameters into the given
     * map, and may read session values from the second argument.
     */
    public void onRequestCreate(Map<String, ParamValue<?>> additionalParams, ServerMsSession perdParams) {
        // can be overriden in children
    }

    public void onResponseReceived(boolean statusParsed) {
        // can be overriden in children
    }

    public final R getResponse() {
        return response;
    }

    public final void setResponse(R response) {
        this.response = response;
    }

    /**
     * Returns null unless a subclass overrides it.
     */
    public ServerMsResponse parse(String json) {
        return null;
    }

    public RequestType getType() {
        return RequestType.GET;
    }

    public boolean isMobAppRequest() {
        return true;
    }

    public void setTag(Object tag) {
        this.tag = tag;
    }

    public Object getTag() {
        return tag;
    }

    public Throwable getException() {
        return exception;
    }

    public void setException(Throwable exception) {
        this.exception = exception;
    }

    public boolean isAlreadyGeneratedUrl() {
        return false;
    }

    public long getRequestStartTime() {
        return requestStartTime;
    }

    public void setRequestStartTime(long requestStartTime) {
        this.requestStartTime = requestStartTime;
    }

    public boolean isCustomResultParser() {
        return false;
    }

    public boolean isSuccess() {
        // False while no response has been stored, and also when the stored response's status flag
        // is false.
        return response != null && response.getStatus();
    }

    public boolean isSecure() {
        return false;
    }

    public String getJson() {
        return json;
    }

    public void setJson(String json) {
        this.json = json;
    }
}
