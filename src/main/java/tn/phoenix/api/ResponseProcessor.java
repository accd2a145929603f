/*
 * Runs on the executor. It parses the body, stores the result on the action, then posts a
 * SuccessRunnable to the Handler thread. If any step throws, it posts an ExceptionRunnable
 * instead.
 */
package tn.phoenix.api;

import com.squareup.okhttp.Response;

import tn.phoenix.api.models.data.ServerResponse;

class ResponseProcessor implements Runnable {
    final ServerResponseHandler handler;
    final String responseBody;
    final int statusCode;
    final Response response;

    public ResponseProcessor(ServerResponseHandler handler, String responseBody, int statusCode, Response response) {
        this.handler = handler;
        this.responseBody = responseBody;
        this.statusCode = statusCode;
        this.response = response;
    }

    @Override
    public void run() {
        try {
            // empty JSON arrays are parsed as null
            String responseBodyFixed = responseBody.replaceAll(":\\[\\]", ":null");
            ServerResponse serverResponse = handler.parseResponse(responseBodyFixed);
            handler.serverAction.setResponse(serverResponse);
            handler.serverAction.onResponseReceived(serverResponse.getStatus());
            handler.handler.post(new SuccessRunnable(this));
        } catch (Exception e) {
            handler.handler.post(new ExceptionRunnable(this, e));
        }
    }
}
