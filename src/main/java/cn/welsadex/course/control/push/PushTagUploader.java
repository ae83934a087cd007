package cn.welsadex.course.control.push;

import android.content.Context;

import cn.jpush.android.api.JPushInterface;

/**
 * Registers the signed-in user with the push service: the user id is the device's alias, so
 * messages sent to that user reach this device.
 */
public class PushTagUploader {

    /**
     * The tags are left as they are (null); only the alias changes.
     */
    public static void setTagAndAlias(Context context, String userId, String token) {
        JPushInterface.setAliasAndTags(context, userId, null, null);
    }
}
