package tn.phoenix.api.core.okhttp;

/**
 * Holds a single object param value to interpret.
 */
public class SingleParamValue<T> implements ParamValue<T> {

    private final T value;

    public SingleParamValue(T value) {
        this.value = value;
    }

    @Override
    public T get() {
        return value;
    }
}
