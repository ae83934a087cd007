// Stand-in for the JPush Android client's JPushInterface. No push service can be had here. It keeps
// the calls the app makes (init, debug mode, alias and tags) and delivers a pushed custom
// message the way the real client does: as the MESSAGE_RECEIVED broadcast to the app's own receiver,
// with the message and its extras. deliverMessage is the push service's side of that.
package cn.jpush.android.api;

import android.content.Context;
import android.content.Intent;

import java.util.Set;

public class JPushInterface {
    public static final String ACTION_MESSAGE_RECEIVED = "cn.jpush.android.intent.MESSAGE_RECEIVED";
    public static final String EXTRA_MESSAGE = "cn.jpush.android.MESSAGE";
    public static final String EXTRA_EXTRA = "cn.jpush.android.EXTRA";
    public static final String EXTRA_TITLE = "cn.jpush.android.TITLE";
    public static final String EXTRA_MSG_ID = "cn.jpush.android.MSG_ID";

    private static boolean initialised;
    private static String alias;
    private static Set<String> tags;

    public static void setDebugMode(boolean debug) {
    }

    public static void init(Context context) {
        initialised = true;
    }

    /**
     * Keeps the alias and tags (null leaves that one unchanged, as in the real client) and answers
     * the callback with 0, success.
     */
    public static void setAliasAndTags(Context context, String alias, Set<String> tags,
                                       TagAliasCallback callback) {
        if (alias != null) {
            JPushInterface.alias = alias;
        }
        if (tags != null) {
            JPushInterface.tags = tags;
        }
        if (callback != null) {
            callback.gotResult(0, JPushInterface.alias, JPushInterface.tags);
        }
    }

    /**
     * The push service's side: hands a custom message to the app, as MESSAGE_RECEIVED with the
     * message, its id, title and extras (a JSON string), to the receivers of the app's package. Does
     * nothing before init. Returns whether it was sent.
     */
    public static boolean deliverMessage(Context context, String msgId, String title, String message,
                                         String extras) {
        if (!initialised) {
            return false;
        }
        Intent intent = new Intent(ACTION_MESSAGE_RECEIVED);
        intent.addCategory(context.getPackageName());
        intent.setPackage(context.getPackageName());
        intent.putExtra(EXTRA_MSG_ID, msgId);
        intent.putExtra(EXTRA_TITLE, title);
        intent.putExtra(EXTRA_MESSAGE, message);
        intent.putExtra(EXTRA_EXTRA, extras);
        context.sendBroadcast(intent);
        return true;
    }
}
