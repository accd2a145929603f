/*
 * A parameter value that holds exactly one object, returned as stored.
 */
package tn.phoenix.api.okhttp;

public class SingleParamValue<T> implements ParamValue<T> {

    private final T value;

    public SingleParamValue(T value){
        this.value = value;
    }

    @Override
    public T get() {
        return value;
    }
}
