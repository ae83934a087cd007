/*
 * Base activity that tells ActivityHelper.onActivityFinish about each finish() call, after the
 * superclass has finished the activity.
 */
package cn.welsadex.course.common.activity;

import android.support.v7.app.ActionBarActivity;

import cn.welsadex.course.utils.ui.ActivityHelper;

public class BaseActionBarActivity extends ActionBarActivity {

    @Override
    public void finish() {
        super.finish();
        ActivityHelper.onActivityFinish(this);
    }
}
