/*
 * Carries the IOException from a failed HTTP call and passes it to the handler's onFailure once
 * run on its Handler.
 */
package tn.phoenix.api;

import java.io.IOException;

class FailureRunnable implements Runnable {
    final ServerResponseHandler handler;
    final IOException exception;

    FailureRunnable(ServerResponseHandler handler, IOException exception) {
        this.handler = handler;
        this.exception = exception;
    }

    @Override
    public void run() {
        handler.onFailure(exception);
    }
}
