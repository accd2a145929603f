/*
 * Receives OkHttp callbacks for one ServerAction and routes the outcome. onResponse reads the body
 * on the callback thread, logs it, and hands parsing to the executor through ResponseProcessor.
 * The result returns to the Handler thread as a SuccessRunnable or an ExceptionRunnable. Network
 * errors arrive as a FailureRunnable instead. Each path ends in onSuccess or in the final
 * onFailure(Exception), and subclasses react by overriding the empty onSuccess and
 * onFailure(Throwable, ServerAction) hooks.
 */
package tn.phoenix.api;

import android.os.Handler;

import com.google.gson.Gson;
import com.squareup.okhttp.Callback;
import com.squareup.okhttp.Request;
import com.squareup.okhttp.Response;

import java.io.IOException;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.concurrent.ExecutorService;

import tn.phoenix.api.actions.GraphAction;
import tn.phoenix.api.actions.ServerAction;
import tn.phoenix.api.core.util.Debug;
import tn.phoenix.api.models.data.ServerResponse;

abstract class ServerResponseHandler implements Callback {
    /**
     * Static, so all handlers share one lazily built Gson.
     */
    private static Gson gson;
    final Handler handler;
    ServerAction serverAction;
    private Debug debug;
    private final ExecutorService executor;


    public ServerResponseHandler(ServerAction serverAction, Debug debug, ExecutorService executor, Handler handler) {
        this.serverAction = serverAction;
        this.debug = debug;
        this.executor = executor;
        this.handler = handler;
    }

    private Gson getGson() {
        if (gson == null) {
            gson = GsonConfig.createGson();
        }
        return gson;
    }

    public void onSuccess(ServerAction serverAction) {

    }

    public void onFailure(Throwable throwable, ServerAction serverAction) {

    }

    private String getRequestProcessingTime(ServerAction action) {
        return "[ " + action.getUrl() + " ] : " + String.valueOf(System.currentTimeMillis() - action.getRequestStartTime()) + "ms";
    }

    protected ServerResponse parseResponse(String response) {
        // the response type is the type argument of the action's ServerAction/GraphAction superclass
        Type classType = null;
        Class c = serverAction.getClass();
        // Walks up from the action's class to the first class whose direct superclass is
        // ServerAction or GraphAction with a type argument, and parses into that argument. For
        // example, with A extends ServerAction<R>, classType is R; if no class matches, classType
        // stays null.
        while (!Object.class.equals(c) && c != null) {
            if ((c.getSuperclass().equals(ServerAction.class) || c.getSuperclass().equals(GraphAction.class)) && ((ParameterizedType) c.getGenericSuperclass()).getActualTypeArguments().length > 0) {
                classType = ((ParameterizedType) c.getGenericSuperclass()).getActualTypeArguments()[0];
                break;
            } else {
                c = c.getSuperclass();
            }
        }
        ServerResponse serverResponse = null;
        try {
            serverResponse = getGson().fromJson(response, classType);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        // A parse exception or a null result, which Gson returns for an empty body, yields an
        // empty ServerResponse, so callers always get an object to read the status from.
        if (serverResponse == null) {
            return new ServerResponse();
        } else {
            return serverResponse;
        }
    }

    @Override
    public void onFailure(Request request, IOException e) {

        // Network failures skip parsing and go straight to the Handler thread.
        handler.post(new FailureRunnable(this, e));
    }

    final void onFailure(Exception e) {
        debug.logD("ServerTime", getRequestProcessingTime(serverAction) + " [FAILED]\n");
        if (e.getMessage() != null) {
            debug.logD("Response exception", e.getMessage());
        } else {
            debug.logD("Response exception", e.toString());
        }
        onFailure(e, serverAction);
    }

    @Override
    public void onResponse(Response response) throws IOException {
        final int statusCode = response.code();
        // string() reads the whole body and closes it, so only this text is passed on for parsing.
        String responseBody = response.body().string();
        debug.logD("response for " + serverAction.getUrl() + ": " + responseBody + "\nstatusCode: " + statusCode);
        debug.logD("ServerTime", getRequestProcessingTime(serverAction) + " [SUCCESS]\n");
        // A 204 reply's empty body goes through as any other: parsed to an empty response, so
        // the action still completes.
        executor.execute(new ResponseProcessor(this, responseBody, statusCode, response));
    }

    final boolean isSuccess(int statusCode) {
        // Any status below 400, including 3xx, counts as success; 404 or 500 leads to onFailure
        // with an OkHttpNotSuccessException.
        return statusCode < 400;
    }
}
