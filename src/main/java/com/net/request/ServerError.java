package com.net.request;

/**
 * Indicates that there was a server error.
 */
@SuppressWarnings("serial")
public class ServerError extends VolleyError {
    /**
     * Raised without a response, networkResponse is null.
     */
    public ServerError() {
    }

    /**
     * The server's response stays reachable through networkResponse.
     */
    public ServerError(NetworkResponse response) {
        super(response);
    }
}
