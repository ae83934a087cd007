/*
 * Applies install results to DownloadStatusHub on the thread whose Looper the helper's handler was
 * built on. PackageCheckThread posts what 1 when installApk returned true and 0 otherwise, with
 * the package name as obj, and both remove the package from the downloading set. What 2 adds a
 * package. Other codes are ignored, as are all messages once the weakly held helper is collected.
 */
package cn.branoren.learningcenter.download.util;

import android.os.Handler;
import android.os.Message;

import cn.branoren.learningcenter.download.applicationstatus.DownloadStatusHub;

import java.lang.ref.WeakReference;

class DownloadMessageHandler extends Handler {
    WeakReference managerRef;

    public DownloadMessageHandler(DownloadHelper manager) {
        this.managerRef = new WeakReference(manager);
    }

    @Override
    public void handleMessage(Message msg) {
        if (this.managerRef != null) {
            DownloadHelper manager = (DownloadHelper) this.managerRef.get();
            if (manager != null) {
                String packageName;
                switch (msg.what) {
                    case 0:
                        packageName = (String) msg.obj;
                        DownloadStatusHub.getInstance().removeDownloadingPackage(packageName);
                        break;
                    case 1:
                        packageName = (String) msg.obj;
                        DownloadStatusHub.getInstance().removeDownloadingPackage(packageName);
                        break;
                    case 2:
                        DownloadStatusHub.getInstance().addDownloadingPackage((String) msg.obj);
                        break;
                }
            }
        }
    }
}
