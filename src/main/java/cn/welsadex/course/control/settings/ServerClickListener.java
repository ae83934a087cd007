/*
 * Opens SelectServerActivity from the settings screen when the server row is clicked; no extras
 * are passed.
 */
package cn.welsadex.course.control.settings;

import android.content.Intent;
import android.view.View;

class ServerClickListener implements View.OnClickListener {
    final SettingsActivity activity;

    ServerClickListener(SettingsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.startActivity(new Intent(activity, SelectServerActivity.class));
    }
}
