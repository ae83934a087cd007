package com.net.request;

/**
 * What a delivery hands to a request: a parsed result, or the error in its place.
 */
public class DeliverableResult {
    public final Object result;
    public final VolleyError error;

    private DeliverableResult(Object result, VolleyError error) {
        this.result = result;
        this.error = error;
    }

    public static DeliverableResult error(VolleyError error) {
        return new DeliverableResult(null, error);
    }

    public boolean isSuccess() {
        return error == null;
    }
}
