package com.net.request;

import com.android.volley.Request;
import com.android.volley.Response;

/**
 * A request that ExecutorDelivery can hand its result to: Volley's Request under this package's
 * name.
 */
public abstract class NetworkRequest<T> extends Request<T> {

    public NetworkRequest(int method, String url, Response.ErrorListener listener) {
        super(method, url, listener);
    }

    /**
     * Gives the result to the listener, or the error to the error listener.
     */
    @SuppressWarnings("unchecked")
    void deliver(DeliverableResult response) {
        if (response.isSuccess()) {
            deliverResponse((T) response.result);
        } else {
            deliverError(response.error);
        }
    }
}
