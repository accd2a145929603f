/*
 * Base type for every server request in this package. Subclasses supply the URL and optionally
 * override the HTTP method, the parameter filling and the response hook. The request's outcome is
 * stored on the same object: the response, any exception, a caller tag and the start time, each
 * through its own setter.
 */
package tn.phoenix.api.actions;

import java.util.Map;

import tn.phoenix.api.ServerSession;
import tn.phoenix.api.core.okhttp.ParamValue;
import tn.phoenix.api.models.data.ServerResponse;

public abstract class ServerAction<R extends ServerResponse> {

    private R response;
    private Throwable exception;
    private Object tag;
    private long requestStartTime;

    public final R getResponse() {
        return response;
    }

    public final void setResponse(R message) {
        response = message;
    }

    /**
     * POST unless a subclass overrides this method.
     */
    public ServerAction.RequestType getType() {
        return ServerAction.RequestType.POST;
    }

    /**
     * Default adds no parameters; subclasses put their form or query fields into the shared params
     * map.
     */
    public void onRequestCreate(Map<String, ParamValue<?>> params, ServerSession session) {
    }

    /**
     * Empty hook; subclasses such as SearchAction override it to post-process getResponse().
     */
    public void onResponseReceived(ServerResponse.Status status) {

    }

    public void setTag(Object tag) {
        this.tag = tag;
    }

    public Object getTag() {
        return tag;
    }

    /**
     * False by default; a subclass returns true for requests it marks as secure, such as the email
     * update.
     */
    public boolean isSecure() {
        return false;
    }

    public abstract String getUrl();

    public boolean isSuccess() {
        // A missing response counts as failure, so this returns false when the request never
        // produced a response.
        return response != null && response.getStatus() == ServerResponse.Status.SUCCESS;
    }

    public Throwable getException() {
        return exception;
    }

    public void setException(Throwable exception) {
        this.exception = exception;
    }

    public long getRequestStartTime() {
        return requestStartTime;
    }

    public void setRequestStartTime(long requestStartTime) {
        this.requestStartTime = requestStartTime;
    }

    /**
     * How the executor sends the parameters: as a query string (GET) or as a form body (POST).
     */
    public enum RequestType {
        GET,
        POST
    }
}
