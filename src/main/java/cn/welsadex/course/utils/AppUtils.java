package cn.welsadex.course.utils;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;

import cn.welsadex.course.control.account.UserPreferences;
import cn.welsadex.course.domain.entity.user.UserInfoEntity;

public class AppUtils {

    /**
     * The UMENG_CHANNEL meta-data of the manifest; the API's "channel" parameter.
     */
    public static String getChannel(Context context) {
        return getMetaData(context, "UMENG_CHANNEL");
    }

    /**
     * Every call whose parameter is known sends this value as "channel" (course list, course
     * detail), so it is the channel.
     */
    public static String getDeviceId(Context context) {
        return getChannel(context);
    }

    /**
     * Sent as "channel" by the categories and ranking requests, so it is the channel.
     */
    public static String getUserToken(Context context) {
        return getChannel(context);
    }

    /**
     * Id of the signed-in user (as saved on sign-in), or null (course search).
     */
    public static String getUserId(Context context) {
        UserInfoEntity user = UserPreferences.getInstance().loadUser(context);
        return user == null ? null : user.getId();
    }

    public static int getVersionCode(Context context) {
        PackageInfo info = getPackageInfo(context);
        return info == null ? 0 : info.versionCode;
    }

    public static String getVersionName(Context context) {
        PackageInfo info = getPackageInfo(context);
        return info == null ? "" : info.versionName;
    }

    /**
     * Application meta-data from the manifest as text, or null when it is absent.
     */
    public static String getMetaData(Context context, String key) {
        try {
            ApplicationInfo info = context.getPackageManager().getApplicationInfo(
                    context.getPackageName(), PackageManager.GET_META_DATA);
            Bundle metaData = info.metaData;
            Object value = metaData == null ? null : metaData.get(key);
            return value == null ? null : value.toString();
        } catch (PackageManager.NameNotFoundException e) {
            Logger.error("AppUtils", e.getMessage());
            return null;
        }
    }

    private static PackageInfo getPackageInfo(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            Logger.error("AppUtils", e.getMessage());
            return null;
        }
    }
}
