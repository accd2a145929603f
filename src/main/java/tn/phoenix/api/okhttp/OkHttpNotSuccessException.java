/*
 * Wraps an OkHttp response that was not successful; its message is the response's status message.
 */
package tn.phoenix.api.okhttp;

import com.squareup.okhttp.Response;

public class OkHttpNotSuccessException extends Exception {
    private final Response response;

    public OkHttpNotSuccessException(Response response) {
        this.response = response;
    }

    @Override
    public String getMessage() {
        // Reads from the stored response on every call, so the response must not be null.
        return response.message();
    }
}
