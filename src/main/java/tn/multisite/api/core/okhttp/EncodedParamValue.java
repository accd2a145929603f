/*
 * Wraps one value as a ParamValue and returns it unchanged from get. The class performs no
 * encoding itself.
 */
package tn.multisite.api.core.okhttp;

import tn.phoenix.api.core.okhttp.ParamValue;

public class EncodedParamValue<T> implements ParamValue<T> {
    private final T value;

    public EncodedParamValue(T value) {
        this.value = value;
    }

    @Override
    public T get() {
        return  value;
    }
}
