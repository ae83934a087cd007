/*
 * Reads and writes a single boolean in private shared preferences that records the guide state.
 * isGuided reports the stored value, and markGuided writes false to it.
 */
package cn.welsadex.course.control.guide;

import android.content.Context;
import android.content.SharedPreferences;

public class GuidePrefs {
    public static boolean isGuided(Context context) {
        if (context != null) {
            SharedPreferences sp = context.getSharedPreferences(
                    "GuidePrefrences", Context.MODE_PRIVATE);
            // Returns true when the key has never been written, and also, below, when context is
            // null.
            return sp.getBoolean("is_guided", true);
        }
        return true;
    }

    public static void markGuided(Context context) {
        if (context != null) {
            SharedPreferences sp = context.getSharedPreferences("GuidePrefrences", Context.MODE_PRIVATE);
            SharedPreferences.Editor editor = sp.edit();
            // Stores false; after this, isGuided returns false for the same preferences file.
            editor.putBoolean("is_guided", false);
            // apply writes asynchronously, so the value is in memory at once but may reach disk
            // later.
            editor.apply();
        }
    }
}
