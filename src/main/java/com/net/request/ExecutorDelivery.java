package com.net.request;

import android.os.Handler;

import java.util.concurrent.Executor;

/**
 * Delivers responses and errors.
 */
public class ExecutorDelivery implements ResponseDelivery {
    /** Used for posting responses, typically to the main thread. */
    private final Executor executor;

    /**
     * Creates a new response delivery interface.
     *
     * @param handler
     *            Handler to post responses on
     */
    public ExecutorDelivery(final Handler handler) {
        // Make an Executor that just wraps the handler.

        this.executor = new HandlerExecutor(this, handler);
    }

    @Override
    public void postResponse(NetworkRequest request, DeliverableResult response) {
        postResponse(request, response, null);
    }

    @Override
    public void postResponse(NetworkRequest request, DeliverableResult response, Runnable runnable) {
        // The request is marked delivered before the runnable runs, not when it completes.
        request.markDelivered();

        request.addMarker("post-response");

        // The runnable may be null. It is handed to DeliveryRunnable along with the response.
        this.executor.execute(new DeliveryRunnable(this, request, response, runnable));
    }

    /**
     * Unlike postResponse, this does not mark the request as delivered.
     */
    @Override
    public void postError(NetworkRequest request, VolleyError error) {
        request.addMarker("post-error");

        DeliverableResult response = DeliverableResult.error(error);

        // Errors travel through the same executor as responses, wrapped as an error result.
        executor.execute(new DeliveryRunnable(this, request, response, null));
    }
}
