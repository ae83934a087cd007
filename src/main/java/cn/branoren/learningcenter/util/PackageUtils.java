package cn.branoren.learningcenter.util;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;

import cn.welsadex.course.utils.NetworkUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Queries on installed packages, through the package manager.
 */
public class PackageUtils {

    /**
     * Installed packages, without those named in excluded; userAppsOnly leaves out system apps.
     */
    public static List getInstalledPackages(Context context, List excluded, boolean userAppsOnly) {
        List packages = new ArrayList();
        for (PackageInfo info : context.getPackageManager().getInstalledPackages(0)) {
            if (excluded != null && excluded.contains(info.packageName)) {
                continue;
            }
            if (userAppsOnly && info.applicationInfo != null
                    && (info.applicationInfo.flags & ApplicationInfo.FLAG_SYSTEM) != 0) {
                continue;
            }
            packages.add(info);
        }
        return packages;
    }

    public static boolean isInstalled(Context context, String packageName) {
        return getVersionCode(context, packageName) != -1;
    }

    /**
     * The installed version code, or -1 when the package is not installed.
     */
    public static long getVersionCode(Context context, String packageName) {
        if (context == null || packageName == null) {
            return -1;
        }
        try {
            return context.getPackageManager().getPackageInfo(packageName, 0).versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            return -1;
        }
    }

    /**
     * Starts the package's launcher activity; false when it has none or it cannot start.
     */
    public static boolean launchApp(Context context, String packageName) {
        if (packageName == null) {
            return false;
        }
        Intent intent = context.getPackageManager().getLaunchIntentForPackage(packageName);
        if (intent == null) {
            return false;
        }
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        try {
            context.startActivity(intent);
            return true;
        } catch (Exception e) {
            return false;
        }
    }

    /**
     * A connected network; with wifiOnly it must be Wi-Fi.
     */
    public static boolean isNetworkAvailable(Context context, boolean wifiOnly) {
        return NetworkUtils.isNetworkAvailable(context)
                && (!wifiOnly || NetworkUtils.getNetworkType(context) == ConnectivityManager.TYPE_WIFI);
    }
}
