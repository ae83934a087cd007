/*
 * Wraps static Umeng MobclickAgent calls for crash capture, custom events and session timing.
 * resumeSession and pauseSession are meant to be paired from a screen's onResume and onPause so
 * that session time is counted.
 */
package cn.welsadex.course.common.analytics;

import android.content.Context;

import com.umeng.analytics.MobclickAgent;

public class AnalyticsHelper {

    public static void enableCrashReporting() {
        MobclickAgent.setCatchUncaughtExceptions(true);
    }

    public static void resumeSession(Context context) {
        MobclickAgent.onResume(context);
    }

    public static void logEvent(Context context, String eventId) {
        MobclickAgent.onEvent(context, eventId);
    }

    public static void pauseSession(Context context) {
        MobclickAgent.onPause(context);
    }
}
