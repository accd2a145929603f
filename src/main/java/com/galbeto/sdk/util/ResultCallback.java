package com.galbeto.sdk.util;

/**
 * Listener of an {@link AsyncLoader}. Called with the loader, its whole current data, the part
 * that was just added and the part that was just removed; the last two are null when the data
 * only changed in place.
 */
public interface ResultCallback<T> {

    void onResult(AsyncLoader<T> loader, T data, T added, T removed);
}
