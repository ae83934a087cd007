/*
 * Opens SelectServerActivity from the debug settings screen's server row, leaving the debug screen
 * beneath it.
 */
package cn.welsadex.course.control.settings;

import android.content.Intent;
import android.view.View;

class ServerSelectClickListener implements View.OnClickListener {
    final DebugSettingActivity activity;

    ServerSelectClickListener(DebugSettingActivity debugSettingActivity) {
        this.activity = debugSettingActivity;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(activity, SelectServerActivity.class);
        activity.startActivity(intent);
    }
}
