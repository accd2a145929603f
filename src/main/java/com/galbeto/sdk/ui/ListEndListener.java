/*
 * Callback invoked with no arguments when a list reaches its end.
 */
package com.galbeto.sdk.ui;

public interface ListEndListener<T> {
    void onListEnded();
}
