/*
 * Reacts to package events from AppStatsHelper on behalf of the service. On removal, the package
 * leaves the hub's finished set. On install, it joins the finished set and leaves the downloading
 * set, and its download records are cleaned up. Listeners are notified twice, once after each hub
 * change.
 */
package cn.branoren.learningcenter.download.applicationstatus;

import cn.welsadex.course.utils.Logger;
import cn.branoren.learningcenter.download.util.DownloadHelper;
import cn.branoren.learningcenter.listener.PackageChangeListener;

class PackageEventListener implements PackageChangeListener {
    final DownloadStatusManageService service;

    PackageEventListener(DownloadStatusManageService service) {
        this.service = service;
    }

    @Override
    public void onPackageRemoved(String packageName) {
       Logger.debug("gzc", "收到卸载应用的通知" + packageName);
        DownloadStatusHub.getInstance().removeFinishedPackage(packageName);
    }

    @Override
    public void onPackageAdded(String packageName) {
       Logger.debug("gzc", "监听到了包名已经安装" + packageName);
        DownloadStatusHub.getInstance().addFinishedPackage(packageName);
        DownloadStatusHub.getInstance().removeDownloadingPackage(packageName);
        // Downloads were enqueued with the package name as their description, so this matches the
        // records for the package just installed.
        DownloadHelper.getInstance(this.service).deleteApksByDescription(this.service, packageName);
    }
}
