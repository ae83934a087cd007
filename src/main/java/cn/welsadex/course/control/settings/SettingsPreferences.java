/*
 * Static reads and writes of boolean switches in one private preferences file. Every getter falls
 * back to true, so a switch that has never been set reads as on.
 */
package cn.welsadex.course.control.settings;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The settings screen's switches, kept in the "settings" preferences. Playing or downloading on
 * mobile data is allowed when "Wi-Fi only" is off.
 */
public class SettingsPreferences {
    private static final String NAME = "settings";

    private static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences(NAME, Context.MODE_PRIVATE);
    }

    public static boolean isPushEnabled(Context context) {
        return prefs(context).getBoolean("push", true);
    }

    public static boolean isSoundEnabled(Context context) {
        return prefs(context).getBoolean("sound", true);
    }

    public static boolean isWifiOnly(Context context) {
        // The true fallback means a fresh install starts as Wi-Fi only, so isMobileNetworkAllowed
        // returns false until the user turns this off.
        return prefs(context).getBoolean("wifi_only", true);
    }

    public static boolean isAutoPlay(Context context) {
        return prefs(context).getBoolean("auto_play", true);
    }

    public static boolean isMobileNetworkAllowed(Context context) {
        // Not stored anywhere: it is the inverse of wifi_only, so setWifiOnly(context, false)
        // makes this return true.
        return !isWifiOnly(context);
    }

    private static void put(Context context, String key, boolean value) {
        // commit writes synchronously on the calling thread and returns after the file is saved.
        prefs(context).edit().putBoolean(key, value).commit();
    }

    /**
     * Each setter writes the same key its getter reads; if the keys differed, a toggle would
     * appear to reset to its default.
     */
    public static void setPushEnabled(Context context, boolean enabled) {
        put(context, "push", enabled);
    }

    public static void setSoundEnabled(Context context, boolean enabled) {
        put(context, "sound", enabled);
    }

    public static void setWifiOnly(Context context, boolean wifiOnly) {
        put(context, "wifi_only", wifiOnly);
    }

    public static void setAutoPlay(Context context, boolean autoPlay) {
        put(context, "auto_play", autoPlay);
    }
}
