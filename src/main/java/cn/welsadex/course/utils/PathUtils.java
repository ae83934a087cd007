package cn.welsadex.course.utils;

import android.content.Context;

import java.io.File;
import java.util.Random;

/**
 * The app's folders live under one root: the app's external files folder (its internal files
 * folder when there is no external storage) plus a package folder. createRandomPackageDir picks
 * a new package folder name, kept in preferences, when the usual one cannot be made.
 */
public class PathUtils {

    private static final String PREFS = "PathUtils";
    private static final String KEY_PACKAGE_DIR = "package_dir";

    public static String getCacheDirPath(Context context) {
        File base = context.getExternalFilesDir(null);
        if (base == null) {
            base = context.getFilesDir();
        }
        String name = context.getSharedPreferences(PREFS, 0).getString(KEY_PACKAGE_DIR,
                context.getPackageName());
        return new File(base, name).getPath();
    }

    public static void createRandomPackageDir(Context context) {
        String name = context.getPackageName() + "_" + Math.abs(new Random().nextInt());
        context.getSharedPreferences(PREFS, 0).edit().putString(KEY_PACKAGE_DIR, name).commit();
    }

    public static String getImageCachePath(Context context) {
        return getCachePath(context, "images");
    }

    /**
     * A sub folder of the root, or the root itself for a null name.
     */
    public static String getCachePath(Context context, String name) {
        return name == null ? getCacheDirPath(context) : new File(getCacheDirPath(context), name).getPath();
    }

    /**
     * The folder of one user's lecture downloads; getDownloadPath is the same folder.
     */
    public static String getDownloadDir(Context context, String user) {
        return new File(getCachePath(context, "download"), String.valueOf(user)).getPath();
    }

    public static String getDownloadPath(Context context, String user) {
        return getDownloadDir(context, user);
    }

    /**
     * The cropped avatar before it is uploaded.
     */
    public static String getTempAvatarPath(Context context) {
        return getCachePath(context, "avatar_temp.jpg");
    }
}
