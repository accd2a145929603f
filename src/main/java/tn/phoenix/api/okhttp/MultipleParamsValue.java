/*
 * A parameter value that carries a whole collection, so one parameter name can hold many values.
 */
package tn.phoenix.api.okhttp;

import java.util.Collection;

public class MultipleParamsValue<T> implements ParamValue<Collection<T>> {

    private final Collection<T> values;

    public MultipleParamsValue(Collection<T> values){
        this.values = values;
    }

    @Override
    public Collection<T> get() {
        return values;
    }
}
