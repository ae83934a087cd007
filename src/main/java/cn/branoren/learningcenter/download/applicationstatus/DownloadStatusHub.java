/*
 * Process-wide store of download and install state that StatusListener objects subscribe to.
 * StatusHandler hands it the update thread's live map from uri to DownloadStatusInfo.
 * DownloadHelper records the ids of new downloads. Package and install events add package names
 * to, or remove them from, the downloading and finished sets. Each mutator except putPendingSize
 * calls notifyListeners, and listeners then read back through getStatus, isDownloading or
 * isInstalledOrFinished.
 */
package cn.branoren.learningcenter.download.applicationstatus;

import cn.branoren.learningcenter.app.monitor.AppUpdateListController;
import cn.welsadex.course.utils.Logger;

import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

public class DownloadStatusHub {
    private static volatile DownloadStatusHub instance;
    /**
     * Packages whose apk install has started but not yet reported back; filled by
     * DownloadHelper.installApk, and cleared by the install result or by a package-added event.
     */
    private Set downloadingPackages;
    /**
     * Packages seen installed through package-added events; each is removed again when its package
     * is removed.
     */
    private Set finishedPackages;
    private Set listeners;
    // Download ids of just-enqueued uris, keyed by uri.
    private Map pendingSizes;
    /**
     * The same map object the update thread mutates, keyed by download uri; it stays null until
     * the first update message arrives.
     */
    private Map statusMap;

    private DownloadStatusHub() {
        // Synchronized sets let the update, install and main threads add and remove entries
        // without outside locking, but iterating one still needs the manual lock used in
        // notifyListeners.
        this.listeners = Collections.synchronizedSet(new HashSet());
        this.statusMap = null;
        this.downloadingPackages = Collections.synchronizedSet(new HashSet());
        this.finishedPackages = Collections.synchronizedSet(new HashSet());
        this.pendingSizes = new HashMap();
    }

    /**
     * Double-checked locking on the volatile field yields one hub per process.
     */
    public static DownloadStatusHub getInstance() {
        if (instance == null) {
            synchronized (DownloadStatusHub.class) {
                if (instance == null) {
                    instance = new DownloadStatusHub();
                }
            }
        }
        return instance;
    }

    public void addListener(StatusListener listener) {
        if (listener != null) {
            this.listeners.add(listener);
        }
    }

    public void addFinishedPackage(String pkgName) {
        this.finishedPackages.add(pkgName);
        notifyListeners();
    }

    public void putPendingSize(String uri, long downloadId) {
        this.pendingSizes.put(uri, Long.valueOf(downloadId));
    }

    public void setStatusMap(Map map) {
        this.statusMap = map;
        notifyListeners();
    }

    public void notifyListeners() {
        Set<StatusListener> snapshot;
        // Iterating a synchronized set requires its own lock, so the set is copied under that
        // lock. Working from the copy also lets a listener add or remove listeners inside its
        // callback without a ConcurrentModificationException in the loop.
        synchronized (this.listeners) {
            snapshot = new HashSet<StatusListener>(this.listeners);
        }
        for (StatusListener listener : snapshot) {
            if (listener != null) {
                listener.onStatusChanged();
            } else {
                this.listeners.remove(listener);
                Logger.error("gzc", "下载的全局管理中,有空的观察者,已经移除");
            }
        }
    }

    public void removeListener(StatusListener listener) {
        if (listener != null) {
            this.listeners.remove(listener);
        }
    }

    public void removeFinishedPackage(String pkgName) {
        this.finishedPackages.remove(pkgName);
        notifyListeners();
    }

    /**
     * Returns null until the first status map arrives. Otherwise it returns the map's entry,
     * unless a pending id is recorded for the uri.
     */
    public DownloadStatusInfo getStatus(String uri) {
        if (this.statusMap == null) {
            return null;
        }
        DownloadStatusInfo statusInfo = (DownloadStatusInfo) this.statusMap.get(uri);
        Long pending = (Long) this.pendingSizes.get(uri);
        if (pending == null) {
            return statusInfo;
        }
        // Example: startDownload enqueues uri U as id 42 before the thread has queried.
        // getStatus(U) then returns id 42 with 0 bytes, status 189 and a total of -1, which
        // DownloadFormatter shows as starting at 0 percent.
        if (statusInfo == null) {
            // Not yet seen by the provider: report it as pending.
            statusInfo = new DownloadStatusInfo();
            statusInfo.id = pending.longValue();
            statusInfo.currentBytes = 0;
            statusInfo.status = 189;
            statusInfo.totalBytes = -1;
            return statusInfo;
        }
        // Once the provider reports the uri, the pending id is dropped, so later calls read the
        // map directly.
        this.pendingSizes.remove(uri);
        return statusInfo;
    }

    public void addDownloadingPackage(String packageName) {
        this.downloadingPackages.add(packageName);
        notifyListeners();
    }

    public void removeDownloadingPackage(String packageName) {
        this.downloadingPackages.remove(packageName);
        notifyListeners();
    }

    public boolean isDownloading(String packageName) {
        return this.downloadingPackages.contains(packageName);
    }

    public boolean isInstalledOrFinished(String packageName) {
        // True if the app list controller already holds the package or an install event has been
        // seen for it.
        return AppUpdateListController.getInstance().containsApp(packageName) || this.finishedPackages.contains(packageName);
    }
}
