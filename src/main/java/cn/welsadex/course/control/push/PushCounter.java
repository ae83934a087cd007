package cn.welsadex.course.control.push;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Number of pushed messages a user has not seen yet, kept per user id in the "push_counter"
 * preferences. It grows with each pushed message and goes back to 0 when the message screen opens.
 */
public class PushCounter {
    private static final String NAME = "push_counter";

    private static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences(NAME, Context.MODE_PRIVATE);
    }

    public static int getCount(Context context, String userId) {
        return prefs(context).getInt(String.valueOf(userId), 0);
    }

    public static void increase(Context context, String userId) {
        prefs(context).edit().putInt(String.valueOf(userId), getCount(context, userId) + 1).commit();
    }

    public static void reset(Context context, String userId) {
        prefs(context).edit().putInt(String.valueOf(userId), 0).commit();
    }
}
