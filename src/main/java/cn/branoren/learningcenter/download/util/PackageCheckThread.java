/*
 * Runs one apk install off the calling thread. It first registers the package as pending with
 * LocalAppActionInformer, then posts the outcome to the helper's handler with the package name: 1
 * when installApk returns true, 0 otherwise.
 */
package cn.branoren.learningcenter.download.util;

import android.content.Context;

import cn.branoren.learningcenter.app.monitor.LocalAppActionInformer;
import cn.branoren.learningcenter.util.AppInstallUtil;

class PackageCheckThread extends Thread {
    private Context context;
    private String filePath;
    private String packageName;
    final DownloadHelper manager;

    public PackageCheckThread(DownloadHelper manager, String packageName, String filePath, Context context) {
        super();
        this.manager = manager;
        this.packageName = packageName;
        this.filePath = filePath;
        this.context = context;
    }

    @Override
    public void run() {
        LocalAppActionInformer.getInstance().addPending(0, this.packageName);
        this.manager.handler.obtainMessage(AppInstallUtil.installApk(this.context, this.filePath) ? 1 : 0, this.packageName).sendToTarget();
    }
}
