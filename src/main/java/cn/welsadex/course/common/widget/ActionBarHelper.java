package cn.welsadex.course.common.widget;

import android.support.v7.app.ActionBarActivity;
import android.view.ViewConfiguration;

import java.lang.reflect.Field;

import cn.welsadex.course.utils.Logger;

/**
 * Action bar set-up shared by the study screens.
 */
public class ActionBarHelper {

    private static final String TAG = "ActionBarHelper";

    /**
     * Makes the action bar show its overflow button even on devices with a menu key, so the
     * screen's menu can always be reached.
     */
    public static void setup(ActionBarActivity activity) {
        try {
            ViewConfiguration config = ViewConfiguration.get(activity);
            Field menuKeyField = ViewConfiguration.class.getDeclaredField("sHasPermanentMenuKey");
            menuKeyField.setAccessible(true);
            menuKeyField.setBoolean(config, false);
        } catch (Exception e) {
            Logger.w(TAG, "overflow menu not forced: " + e);
        }
    }
}
