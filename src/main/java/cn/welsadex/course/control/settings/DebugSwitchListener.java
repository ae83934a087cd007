/*
 * Saves each change of the debug switch into DebugConfig at once, passing the activity as the
 * context.
 */
package cn.welsadex.course.control.settings;

import android.widget.CompoundButton;

class DebugSwitchListener implements CompoundButton.OnCheckedChangeListener {
    final DebugSettingActivity activity;


    DebugSwitchListener(DebugSettingActivity debugSettingActivity) {
        this.activity = debugSettingActivity;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        DebugConfig.getInstance().setDebugEnabled(activity, isChecked);
    }
}
