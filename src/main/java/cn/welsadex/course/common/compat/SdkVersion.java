/*
 * Reports whether the running platform is API 14 (Ice Cream Sandwich) or newer, read from
 * Build.VERSION.SDK_INT.
 */
package cn.welsadex.course.common.compat;

import android.os.Build;

/**
 * 主要是用来检查系统版本
 */
public class SdkVersion {

    private static final String TAG = SdkVersion.class.getSimpleName();

    public static boolean isIcsOrLater() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH;
    }

}
