package cn.branoren.learningcenter.util;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.support.v4.content.FileProvider;

import cn.welsadex.course.utils.Logger;
import cn.branoren.learningcenter.app.monitor.LocalAppActionInformer;

import java.io.File;

/**
 * Installs and uninstalls packages through the system installer.
 */
public class AppInstallUtil {

    /**
     * Runs on a worker thread. True when the installer was started.
     */
    public static boolean installApk(Context context, String path) {
        if (context == null || path == null || !new File(path).exists()) {
            return false;
        }
        Intent intent = new Intent(Intent.ACTION_VIEW);
        // From Android 7 a file: address may not leave the app, so the installer gets a content:
        // address that it may read.
        Uri uri = Build.VERSION.SDK_INT >= Build.VERSION_CODES.N
                ? FileProvider.getUriForFile(context, "cn.welsadex.course.files", new File(path))
                : Uri.fromFile(new File(path));
        intent.setDataAndType(uri, "application/vnd.android.package-archive");
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_GRANT_READ_URI_PERMISSION);
        try {
            context.startActivity(intent);
            return true;
        } catch (Exception e) {
            Logger.warn("AppInstallUtil", e.getMessage());
            return false;
        }
    }

    /**
     * Asks the system to remove the package, and watches until it is gone.
     */
    public static void uninstall(Context context, String packageName) {
        Intent intent = new Intent(Intent.ACTION_DELETE, Uri.parse("package:" + packageName));
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
        LocalAppActionInformer.getInstance().addPending(1, packageName);
    }
}
