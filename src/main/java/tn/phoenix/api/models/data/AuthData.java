/*
 * Gson model of an authentication response that maps snake_case JSON keys to camelCase fields
 * through @SerializedName. The refresh token and the funnel flag have setters so callers can
 * update them after parsing. The other values stay as deserialized.
 */
package tn.phoenix.api.models.data;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class AuthData {

    @SerializedName("access_token")
    @Expose
    private String accessToken;

    /**
     * This is a primitive boolean, so a missing "is_confirmed" key leaves it false rather than
     * null.
     */
    @SerializedName("is_confirmed")
    @Expose
    private boolean confirmed;

    @SerializedName("refresh_token")
    @Expose
    private String refreshToken;

    @SerializedName("token_type")
    @Expose
    private String tokenType;

    @SerializedName("isFunnelCompleted")
    @Expose
    private boolean funnelCompleted;

    public String getAccessToken() {
        return accessToken;
    }

    public boolean isConfirmed() {
        return confirmed;
    }

    public String getRefreshToken() {
        return refreshToken;
    }

    public void setRefreshToken(String refreshToken) {
        this.refreshToken = refreshToken;
    }

    public String getTokenType() {
        return tokenType;
    }


    public boolean isFunnelCompleted() {
        return funnelCompleted;
    }

    public void setFunnelCompleted(boolean funnelCompleted) {
        this.funnelCompleted = funnelCompleted;
    }
}
