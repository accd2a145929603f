/*
 * Result part of an RPC reply: a success or error status, typed data, a safe-mode flag and an
 * optional behaviour banner, the last two read from snake_case keys.
 */
package tn.phoenix.api.rpc;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import tn.phoenix.api.models.data.payment.BehaviourBannerData;

public class RPCResult<T> {

    @Expose
    private Status status;
    /**
     * T is erased at runtime, so Gson fills data with the right type only when the reply is parsed
     * with a full generic type.
     */
    @Expose
    private T data;
    @Expose
    @SerializedName("disabled_by_safe_mode")
    private boolean disabledBySafeMode;
    @Expose
    @SerializedName("behaviour_banner")
    private BehaviourBannerData behaviourBanner;

    public Status getStatus() {
        return status;
    }

    public BehaviourBannerData getBehaviourBanner() {
        return behaviourBanner;
    }

    public boolean isDisabledBySafeMode() {
        return disabledBySafeMode;
    }

    public T getData() {
        return data;
    }

    public void setData(T data) {
        this.data = data;
    }

    public void setStatus(Status status) {
        this.status = status;
    }

    /**
     * Maps from the JSON strings success and error; any other string leaves status null.
     */
    public enum Status {
        @SerializedName("success")
        SUCCESS,
        @SerializedName("error")
        ERROR
    }

}
