/*
 * Forwards each change under the watched download uri to
 * DownloadStatusManageService.requestUpdate, which flags a re-query and starts the update thread
 * if none is running.
 */
package cn.branoren.learningcenter.download.applicationstatus;

import android.database.ContentObserver;
import android.os.Handler;

class DownloadObserver extends ContentObserver {
    final DownloadStatusManageService service;

    public DownloadObserver(DownloadStatusManageService service) {
        super(new Handler());
        this.service = service;
    }

    @Override
    public void onChange(boolean selfChange) {
        this.service.requestUpdate();
    }
}
