/*
 * Callback that receives an AsyncResult carrying either a value or an error.
 */
package com.galbeto.sdk.async;

public interface ResultCallback<T> {

    void onResult(AsyncResult<T> result);
}
