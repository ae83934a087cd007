/*
 * Adapts an Android Handler to java.util.concurrent.Executor, so that delivery code can run tasks
 * on the handler's thread.
 */
package com.net.request;

import android.os.Handler;

import java.util.concurrent.Executor;

/**
 * Runs each task on the handler's thread.
 */
class HandlerExecutor implements Executor {
    final ExecutorDelivery delivery;
    private final Handler handler;

    HandlerExecutor(ExecutorDelivery delivery, Handler handler) {
        this.delivery = delivery;
        this.handler = handler;
    }

    @Override
    public void execute(Runnable command) {
        // post only queues the task; it runs later on the Looper's thread, never inside execute.
        handler.post(command);
    }
}
