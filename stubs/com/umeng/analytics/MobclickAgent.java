// Stand-in for the Umeng analytics SDK's MobclickAgent. No analytics service can be had here, so every
// call records nothing.
package com.umeng.analytics;

import android.content.Context;

public class MobclickAgent {
    public static void onResume(Context context) {
    }

    public static void onPause(Context context) {
    }

    public static void onEvent(Context context, String eventId) {
    }

    public static void setCatchUncaughtExceptions(boolean enabled) {
    }
}
