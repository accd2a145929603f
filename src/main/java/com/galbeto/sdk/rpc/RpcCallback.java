package com.galbeto.sdk.rpc;

/**
 * Told the outcome of a socket request.
 */
public interface RpcCallback {

    void onResult(RpcResult result);
}
