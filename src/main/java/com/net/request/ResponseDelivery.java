package com.net.request;

/**
 * Hands parsed responses and errors to their requests.
 */
public interface ResponseDelivery {
    void postResponse(NetworkRequest request, DeliverableResult response);

    /**
     * The runnable, if not null, runs after the delivery.
     */
    void postResponse(NetworkRequest request, DeliverableResult response, Runnable runnable);

    void postError(NetworkRequest request, VolleyError error);
}
