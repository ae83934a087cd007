package cn.welsadex.course.utils.lifecycle;

import android.app.Activity;

import cn.welsadex.course.utils.ui.ActivityHelper;

public class ActivityLifecycle {

    /**
     * The screen leaves the foreground: its keyboard is closed.
     */
    public static void onActivityStop(Activity activity) {
        ActivityHelper.hideSoftInput(activity);
    }
}
