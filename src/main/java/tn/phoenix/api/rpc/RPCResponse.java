/*
 * Generic RPC reply envelope that pairs a numeric id with a result, where T is the type of the
 * data inside that RPCResult.
 */
package tn.phoenix.api.rpc;

import com.google.gson.annotations.Expose;

public class RPCResponse<T> {

    @Expose
    private RPCResult<T> result;
    @Expose
    private int id;

    public RPCResult<T> getResult() {
        return result;
    }

    public void setResult(RPCResult<T> result) {
        this.result = result;
    }

    public int getId() {
        return id;
    }
}
