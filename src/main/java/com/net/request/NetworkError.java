package com.net.request;

/**
 * Indicates that there was a network error when performing a Request.
 */
@SuppressWarnings("serial")
public class NetworkError extends VolleyError {
    public NetworkError() {
    }

    /**
     * The response, if one was received, is exposed through networkResponse.
     */
    public NetworkError(NetworkResponse response) {
        super(response);
    }

    /**
     * The underlying cause is kept; networkResponse is null.
     */
    public NetworkError(Throwable cause) {
        super(cause);
    }
}
