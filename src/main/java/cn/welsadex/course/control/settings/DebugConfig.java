package cn.welsadex.course.control.settings;

import android.content.Context;

import cn.welsadex.course.MainApplication;

/**
 * The debug switch of the debug settings screen, kept in the "debug_config" preferences.
 */
public class DebugConfig {
    private static final String NAME = "debug_config";
    private static final String KEY_DEBUG = "debug";
    private static DebugConfig instance;

    public static synchronized DebugConfig getInstance() {
        if (instance == null) {
            instance = new DebugConfig();
        }
        return instance;
    }

    /**
     * Off until switched on; without an application context it reads as off.
     */
    public boolean isDebugEnabled() {
        Context context = MainApplication.getAppContext();
        return context != null && context.getSharedPreferences(NAME, Context.MODE_PRIVATE).getBoolean(KEY_DEBUG, false);
    }

    public void setDebugEnabled(Context context, boolean enabled) {
        context.getSharedPreferences(NAME, Context.MODE_PRIVATE).edit().putBoolean(KEY_DEBUG, enabled).commit();
    }
}
