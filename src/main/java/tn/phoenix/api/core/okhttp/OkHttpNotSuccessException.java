/*
 * Exception holding an OkHttp Response; its message is the response's status message, and the full
 * response stays available.
 */
package tn.phoenix.api.core.okhttp;

import com.squareup.okhttp.Response;

public class OkHttpNotSuccessException extends Exception {
    private final Response response;

    public OkHttpNotSuccessException(Response response) {
        this.response = response;
    }

    public Response getResponse() {
        return response;
    }

    @Override
    public String getMessage() {
        return response.message();
    }
}
