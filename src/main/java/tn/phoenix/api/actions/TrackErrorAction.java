/*
 * Reports a client-side error to the server. It sends the throwable's message and stack trace as
 * text, the throwable's class name and, when available, the URL of the request that failed.
 */
package tn.phoenix.api.actions;

import java.io.PrintWriter;
import java.io.StringWriter;
import java.util.Map;

import tn.phoenix.api.ServerSession;
import tn.phoenix.api.core.okhttp.ParamValue;
import tn.phoenix.api.core.okhttp.SingleParamValue;
import tn.phoenix.api.models.data.ServerResponse;

public class TrackErrorAction extends ServerAction<ServerResponse> {

    private final Throwable throwable;
    /**
     * Optional; set only by the two-argument constructor and used for the requestUri field.
     */
    private ServerAction serverAction;

    public TrackErrorAction(Throwable throwable) {
        super();
        this.throwable = throwable;
    }

    public TrackErrorAction(Throwable throwable, ServerAction serverAction) {
        this(throwable);
        this.serverAction = serverAction;
    }

    @Override
    public String getUrl() {
        return "/site/errorHandler";
    }

    @Override
    public void onRequestCreate(Map<String, ParamValue<?>> params, ServerSession session) {
        // throwable must be non-null: both this line and the "type" field below dereference it.
        params.put("error", new SingleParamValue<>(throwableToString(throwable)));
        if (serverAction != null) {
            params.put("requestUri", new SingleParamValue<>(serverAction.getUrl()));
        }
        params.put("type", new SingleParamValue<>(throwable.getClass().getName()));
    }

    private static String throwableToString(final Throwable t) {
        StringWriter sw = new StringWriter();
        t.printStackTrace(new PrintWriter(sw));
        StringBuilder sb = new StringBuilder();
        // Produces "error=<message><![CDATA[<stack trace>]]>"; a throwable with no message gives
        // "error=null" followed by the trace.
        sb.append("error=").append(t.getMessage())
                .append("<![CDATA[").append(sw.toString()).append("]]>");
        return sb.toString();
    }

    @Override
    public ServerAction.RequestType getType() {
        return ServerAction.RequestType.POST;
    }
}
