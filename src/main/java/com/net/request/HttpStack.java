package com.net.request;

/**
 * Performs a request and returns its network response.
 */
public interface HttpStack {
    /**
     * Failures are thrown as VolleyError rather than returned as a response.
     */
    NetworkResponse performRequest(NetworkRequest request) throws VolleyError;
}
