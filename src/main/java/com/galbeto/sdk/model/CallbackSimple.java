package com.galbeto.sdk.model;

/**
 * Told that something finished.
 */
public interface CallbackSimple {

    void callback();
}
