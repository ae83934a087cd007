/*
 * Polling loop for the background checker thread: every 100 ms it charges the elapsed time to all
 * pending entries, then checks the add queue and the delete queue, ending once both are empty.
 */
package cn.branoren.learningcenter.app.monitor;

import android.os.Process;

import cn.welsadex.course.utils.Logger;

class CheckTask implements Runnable {
    private final LocalAppActionInformer owner;

    CheckTask(LocalAppActionInformer i) {
        owner = i;
    }

    @Override
    public void run() {
        Process.setThreadPriority(Process.THREAD_PRIORITY_BACKGROUND);

        while (true) {
            if (owner.addQueue.size() == 0 && owner.deleteQueue.size() == 0) {
                break;
            }

            try {
                Thread.sleep(100);
            } catch (InterruptedException e) {
                Logger.error("LocalAppActionInformer", e.getMessage());
            }

            // The full 100 ms is charged even if the sleep was interrupted early.
            owner.decrementTimeouts(100);

            owner.processQueue(0);
            owner.processQueue(1);
        }

        Logger.debug("LocalAppActionInformer", "End checking.");
    }
}
