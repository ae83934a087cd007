/*
 * Reports the device's Android API level, and whether it is at least Honeycomb, from
 * Build.VERSION.SDK_INT.
 */
package cn.welsadex.course.utils;

import android.os.Build;

public class VersionUtils {

    public static int getSdkVersion() {
        return Build.VERSION.SDK_INT;
    }

    public static boolean isHoneycombOrLater() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB;
    }
}
