package cn.welsadex.course.control.push.jpush;

import android.content.Context;

import java.util.HashSet;

import cn.jpush.android.api.JPushInterface;

/**
 * The app's side of the JPush client: on logout the device's alias and tags are cleared, so pushes
 * for the departed user stop arriving here.
 */
public class JPushManager {
    private static JPushManager instance;

    private JPushManager() {
    }

    public static synchronized JPushManager getInstance(Context context) {
        if (instance == null) {
            instance = new JPushManager();
        }
        return instance;
    }

    /**
     * An empty alias and an empty tag set remove both from the device.
     */
    public void onLogout(Context context) {
        JPushInterface.setAliasAndTags(context, "", new HashSet<String>(), null);
    }
}
