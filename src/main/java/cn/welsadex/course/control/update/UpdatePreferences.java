/*
 * Stores update-check state in the private "UpdateInterval" SharedPreferences file: the last check
 * time, the minimum supported version code, and the latest version's code, notes and download URL.
 * UpdateCheckCallback writes these after each successful check, and shouldCheckUpdate reads them
 * back to decide whether UpdateChecker may contact the server again. Writes use apply, which
 * updates the in-memory copy at once and saves to disk in the background.
 */
package cn.welsadex.course.control.update;

import android.content.Context;
import android.content.SharedPreferences;

import cn.welsadex.course.utils.AppUtils;

public class UpdatePreferences {

    private static volatile UpdatePreferences instance;

    private static String PREFS_NAME = "UpdateInterval";

    private static String KEY_TIME = "TIME";
    private static String KEY_VERSION_CODE = "version_code";
    private static String KEY_BASE_CODE = "base_code";
    /**
     * The stored key strings spell "lastest"; renaming them would orphan values already saved on
     * devices.
     */
    private static String KEY_LATEST_CODE = "lastest_code";
    private static String KEY_LATEST_INFO = "lastest_info";
    private static String KEY_LATEST_URL = "lastest_url";

    public static UpdatePreferences getInstance() {
        if (instance == null) {
            synchronized (UpdatePreferences.class) {
                if (instance == null) {
                    instance = new UpdatePreferences();
                }
            }
        }
        return instance;
    }

    /**
     * A null context returns early here and in the other writers and getters, but not in
     * isBelowBaseCode or isBelowLatestCode.
     */
    public void saveCheckTime(Context context, long time) {
        if (context == null) {
            return;
        }
        SharedPreferences prefs = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = prefs.edit();
        editor.putLong(KEY_TIME, time);
        editor.apply();
    }

    public void saveLatestVersion(Context context, String url, String info, int versionCode) {
        if (context == null) {
            return;
        }
        SharedPreferences prefs = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = prefs.edit();
        editor.putString(KEY_LATEST_URL, url);
        editor.putString(KEY_LATEST_INFO, info);
        editor.putInt(KEY_LATEST_CODE, versionCode);
        editor.apply();
    }

    public boolean shouldCheckUpdate(Context context) {
        // && binds tighter than ||, so this is true if more than 24 hours (86,400,000 ms) have
        // passed since the last check, or the installed code is below the stored minimum, or it is
        // below the stored latest while the stored version_code differs from that latest. A
        // never-checked install reads time 0, so the first clause is true.
        return System.currentTimeMillis() - getCheckTime(context) > 24 * 3600 * 1000 || isBelowBaseCode(context) || isBelowLatestCode(context) && !matchesVersionCode(context, getLatestCode(context));
    }

    public boolean matchesVersionCode(Context context, int versionCode) {
        // Compares the value stored under version_code, not the installed code from AppUtils.
        return getVersionCode(context) == versionCode;
    }

    public long getCheckTime(Context context) {
        if (context == null) {
            // Returning 0 makes the elapsed time huge, so a missing context or a first run allows
            // a check.
            return 0;
        }
        SharedPreferences prefs = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
        return prefs.getLong(KEY_TIME, 0);
    }

    public void saveBaseCode(Context context, int baseCode) {
        if (context == null) {
            return;
        }
        SharedPreferences prefs = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = prefs.edit();
        editor.putInt(KEY_BASE_CODE, baseCode);
        editor.apply();
    }


    public int getVersionCode(Context context) {
        if (context == null) {
            return 0;
        }
        SharedPreferences prefs = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
        // Defaults to -1, so with no version_code stored this does not match a latest code of 0 or
        // above.
        return prefs.getInt(KEY_VERSION_CODE, -1);
    }


    public boolean isBelowBaseCode(Context context) {
        // Dereferences context directly, so a null context throws here.
        SharedPreferences prefs = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
        // Defaults to 0 when no minimum has been saved; e.g. a saved base of 12 with installed 10
        // gives true.
        int baseCode = prefs.getInt(KEY_BASE_CODE, 0);
        return AppUtils.getVersionCode(context) < baseCode;
    }


    public String getLatestInfo(Context context) {
        if (context == null) {
            return null;
        }
        SharedPreferences prefs = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
        return prefs.getString(KEY_LATEST_INFO, null);
    }

    public String getLatestUrl(Context context) {
        if (context == null) {
            return null;
        }
        SharedPreferences prefs = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
        return prefs.getString(KEY_LATEST_URL, null);
    }

    public int getLatestCode(Context context) {
        if (context == null) {
            return 0;
        }
        SharedPreferences prefs = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
        return prefs.getInt(KEY_LATEST_CODE, 0);
    }

    public boolean isBelowLatestCode(Context context) {
        SharedPreferences prefs = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
        // Same default of 0 as the base code; e.g. latest 9 with installed 9 gives false.
        int latestCode = prefs.getInt(KEY_LATEST_CODE, 0);
        return AppUtils.getVersionCode(context) < latestCode;
    }

}
