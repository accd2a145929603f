/*
 * Runs on the Handler thread after parsing succeeds and chooses the outcome by HTTP status. A
 * status below 400 calls onSuccess; any other status reports an OkHttpNotSuccessException built
 * from the response.
 */
package tn.phoenix.api;

import tn.phoenix.api.core.okhttp.OkHttpNotSuccessException;

class SuccessRunnable implements Runnable {
    final ResponseProcessor processor;

    SuccessRunnable(ResponseProcessor processor) {
        this.processor = processor;
    }

    @Override
    public void run() {
        if (processor.handler.isSuccess(processor.statusCode)) {
            processor.handler.onSuccess(processor.handler.serverAction);
        } else {
            processor.handler.onFailure(new OkHttpNotSuccessException(processor.response));
        }
    }
}
