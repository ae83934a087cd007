/*
 * Runs on the thread that created it, the service's onCreate on the main thread, and hands the
 * service's live status map to DownloadStatusHub, which notifies listeners. The weak reference
 * lets messages be ignored once the service is collected.
 */
package cn.branoren.learningcenter.download.applicationstatus;

import android.os.Handler;
import android.os.Message;

import java.lang.ref.WeakReference;

class StatusHandler extends Handler {
    WeakReference serviceRef;

    public StatusHandler(DownloadStatusManageService service) {
        this.serviceRef = new WeakReference(service);
    }

    @Override
    public void handleMessage(Message msg) {
        if (this.serviceRef != null) {
            DownloadStatusManageService service = (DownloadStatusManageService) this.serviceRef.get();
            if (service != null) {
                DownloadStatusHub.getInstance().setStatusMap(service.statusMap);
            }
        }
    }
}
