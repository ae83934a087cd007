/*
 * Single worker that repeatedly queries the download provider and reconciles the rows into the
 * service's statusMap. Each pass consumes needsUpdate under the service lock. When no request is
 * pending, the thread clears updateThread and exits, so requestUpdate can start a fresh one. Any
 * pass that adds, changes or drops an entry sends one empty message to the service's handler,
 * which pushes the map to DownloadStatusHub.
 */
package cn.branoren.learningcenter.download.applicationstatus;

import android.database.Cursor;
import android.os.Process;

import cn.branoren.learningcenter.download.core.DownloadConstants;

import java.util.HashSet;
import java.util.Set;

class StatusUpdateThread extends Thread {
    final DownloadStatusManageService service;

    public StatusUpdateThread(DownloadStatusManageService service) {
        super("DownloadState Manage");
        this.service = service;
    }

    @Override
    public void run() {
        // A positive niceness runs the queries below normal priority.
        Process.setThreadPriority(10);
        while (true) {
            synchronized (this.service) {
                // Under the service lock, the thread checks that it is still the registered one,
                // then either consumes the pending request or unregisters itself and stops.
                if (this.service.updateThread != this) {
                    throw new IllegalStateException("multiple UpdateThreads in DownloadStateManageService");
                } else if (this.service.needsUpdate) {
                    this.service.needsUpdate = false;
                } else {
                    this.service.updateThread = null;
                    return;
                }
            }
            Cursor cursor = this.service.getContentResolver().query(DownloadConstants.CONTENT_URI, this.service.projection, this.service.selection, null, null);
            // A failed query ends the thread; the next requestUpdate starts another one.
            if (cursor == null) {
                synchronized (this.service) {
                    this.service.updateThread = null;
                }
                return;
            }
            boolean mustNotify = false;
            // Starts with every tracked uri; each uri returned below is crossed off, and the rest
            // are dropped after the loop. Example: with map {A, B} and a query returning A and C,
            // B is removed, C is added and one notification is sent.
            Set idReferences = new HashSet(this.service.statusMap.keySet());
            // On an empty result isAfterLast is already true, so the loop is skipped and every
            // tracked uri is dropped.
            cursor.moveToFirst();
            while (!cursor.isAfterLast()) {
                long id = cursor.getLong(this.service.idColumn);
                int status = cursor.getInt(this.service.statusColumn);
                String uri = cursor.getString(this.service.uriColumn);
                long currentBytes = cursor.getLong(this.service.currentBytesColumn);
                long totalByte = cursor.getLong(this.service.totalBytesColumn);
                idReferences.remove(uri);
                DownloadStatusInfo info = (DownloadStatusInfo) this.service.statusMap.get(uri);
                // A new entry keeps the first id seen for its uri; later rows update only the
                // status and byte counts.
                if (info == null) {
                    info = new DownloadStatusInfo();
                    info.id = id;
                    this.service.statusMap.put(uri, info);
                    mustNotify = true;
                }
                if (info.status != status || info.currentBytes != currentBytes || info.totalBytes != totalByte) {
                    mustNotify = true;
                }
                info.status = status;
                info.currentBytes = currentBytes;
                info.totalBytes = totalByte;
                cursor.moveToNext();
            }
            cursor.close();
            // Uris no longer returned by the provider are dropped.
            for (String uri2 : (Set<String>) idReferences) {
                this.service.statusMap.remove(uri2);
                mustNotify = true;
            }
            if (mustNotify) {
                // Progress reaches the hub only on change, so polls with no change do not wake
                // listeners.
                this.service.handler.obtainMessage().sendToTarget();
            }
        }
    }
}
