/*
 * The cache map exists only when useCache is true. getAppInfo looks the package name up in it,
 * asks the package manager on a miss, and stores the new AppInfoItem so later calls return the
 * same object.
 */
package cn.branoren.learningcenter.util;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import java.util.HashMap;
import java.util.Map;

/**
 * Reads an installed app's label and icon from the package manager; with useCache each package is
 * read once.
 */
public class AppIconLoader {
    private PackageManager packageManager;
    private Map cache = null;

    public AppIconLoader(Context context, boolean useCache) {
        packageManager = context.getPackageManager();
        if (useCache) {
            cache = new HashMap();
        }
    }

    public AppInfoItem getAppInfo(PackageInfo info) {
        // A cached item is returned unchanged for the loader's lifetime, even if the app's label
        // or icon has changed since.
        AppInfoItem item = cache == null ? null : (AppInfoItem) cache.get(info.packageName);
        if (item == null) {
            item = new AppInfoItem();
            item.label = packageManager.getApplicationLabel(info.applicationInfo);
            item.icon = packageManager.getApplicationIcon(info.applicationInfo);
            if (cache != null) {
                cache.put(info.packageName, item);
            }
        }
        return item;
    }
}
