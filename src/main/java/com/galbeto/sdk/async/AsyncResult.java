/*
 * Holds an async outcome: a value or an error, plus an untyped extra payload.
 */
package com.galbeto.sdk.async;

public class AsyncResult<T> {

    public T value;
    public Throwable error;

    public Object extra;

    public AsyncResult(T value) {
        this.value = value;
    }

    public AsyncResult(Throwable error) {
        this.error = error;
    }

    public AsyncResult() {

    }
}
