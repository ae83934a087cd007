package com.net.request;

/**
 * Delivers one result to its request on the delivery thread, then runs the optional runnable. A
 * request cancelled in the meantime gets nothing.
 */
class DeliveryRunnable implements Runnable {
    final ExecutorDelivery delivery;
    private final NetworkRequest request;
    private final DeliverableResult response;
    private final Runnable runnable;

    DeliveryRunnable(ExecutorDelivery delivery, NetworkRequest request, DeliverableResult response,
                     Runnable runnable) {
        this.delivery = delivery;
        this.request = request;
        this.response = response;
        this.runnable = runnable;
    }

    @Override
    public void run() {
        if (request.isCanceled()) {
            return;
        }
        request.deliver(response);
        if (runnable != null) {
            runnable.run();
        }
    }
}
