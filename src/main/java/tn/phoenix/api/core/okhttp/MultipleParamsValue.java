package tn.phoenix.api.core.okhttp;

import java.util.Collection;

/**
 * Holds a collection of objects params  to interpret.
 */
public class MultipleParamsValue<T> implements ParamValue<Collection<T>> {

    private final Collection<T> values;

    public MultipleParamsValue(Collection<T> values) {
        this.values = values;
    }

    @Override
    public Collection<T> get() {
        return values;
    }
}
