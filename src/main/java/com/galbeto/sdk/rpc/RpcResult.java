package com.galbeto.sdk.rpc;

/**
 * The outcome of a socket request handed to an RpcCallback: the server's result and the tag the
 * request carried.
 */
public class RpcResult<T> {

    public T result;
    public Object tag;
}
