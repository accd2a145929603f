package com.galbeto.sdk.model;

/**
 * Handed one value when something finished.
 */
public interface SimpleCallback<T> {

    void callback(T value);
}
