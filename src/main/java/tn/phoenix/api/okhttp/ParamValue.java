/*
 * Common type for request parameter values, each exposing its payload through get.
 */
package tn.phoenix.api.okhttp;

public interface ParamValue<T> {
    T get();
}
