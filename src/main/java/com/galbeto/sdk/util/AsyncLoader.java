package com.galbeto.sdk.util;

/**
 * Source of data that tells its listeners each time the data changes.
 */
public interface AsyncLoader<T> {

    void addListener(ResultCallback<T> listener);

    void removeListener(ResultCallback<T> listener);
}
