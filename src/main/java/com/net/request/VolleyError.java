package com.net.request;

/**
 * Base exception for all Volley errors. It is Volley's own VolleyError too, so a Volley request
 * can deliver it.
 */
@SuppressWarnings("serial")
public class VolleyError extends com.android.volley.VolleyError {
    /**
     * This is null for every constructor except the one taking a response.
     */
    public final NetworkResponse networkResponse;
    private long timestamp;

    public VolleyError() {
        networkResponse = null;
    }

    public VolleyError(NetworkResponse response) {
        networkResponse = response;
    }

    /**
     * The cause is kept for getCause, and no network response is attached.
     */
    public VolleyError(Throwable exception) {
        super(exception);

        networkResponse = null;
    }

    /* package */ void setTimestamp(long timestamp) {
        this.timestamp = timestamp;
    }
}
