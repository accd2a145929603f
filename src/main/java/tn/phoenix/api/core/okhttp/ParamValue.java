package tn.phoenix.api.core.okhttp;

/**
 * Holds an object param value to interpret.
 */
public interface ParamValue<T> {

    /**
     * Returns object param.
     *
     * @return object param.
     */
    T get();
}
