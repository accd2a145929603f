/*
 * Carries an exception raised while processing a response and passes it to the handler's onFailure
 * when run on the Handler thread.
 */
package tn.phoenix.api;

class ExceptionRunnable implements Runnable {
    final ResponseProcessor processor;
    final Exception exception;

    ExceptionRunnable(ResponseProcessor processor, Exception exception) {
        this.processor = processor;
        this.exception = exception;
    }

    @Override
    public void run() {
        processor.handler.onFailure(exception);
    }
}
