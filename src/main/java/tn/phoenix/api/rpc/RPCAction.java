package tn.phoenix.api.rpc;

import com.google.gson.JsonObject;
import com.google.gson.annotations.Expose;

/**
 * Base for every request sent over the socket's "rpc" event as {"id","method","params"}. The
 * reply carrying the same id is parsed into R and attached before the action is handed to its
 * subscribers.
 */
public abstract class RPCAction<R extends RPCResponse> {

    @Expose
    private int id;
    @Expose
    private final String method;
    @Expose
    private final JsonObject params;

    private R response;
    private Object tag;
    private long requestStartTime;

    public RPCAction(String method, JsonObject params) {
        this.method = method;
        this.params = params;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getMethod() {
        return method;
    }

    public R getResponse() {
        return response;
    }

    public void setResponse(R response) {
        this.response = response;
    }

    /**
     * Success needs a reply whose result has the SUCCESS status.
     */
    public boolean isSuccess() {
        return response != null && response.getResult() != null
                && response.getResult().getStatus() == RPCResult.Status.SUCCESS;
    }

    public Object getTag() {
        return tag;
    }

    public void setTag(Object tag) {
        this.tag = tag;
    }

    public long getRequestStartTime() {
        return requestStartTime;
    }

    public void setRequestStartTime(long requestStartTime) {
        this.requestStartTime = requestStartTime;
    }
}
