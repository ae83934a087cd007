package cn.welsadex.course.control.settings;

import android.content.Intent;
import android.view.View;

/**
 * The version row opens the about page, which shows the version.
 */
class VersionClickListener implements View.OnClickListener {
    final SettingsActivity activity;

    VersionClickListener(SettingsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.startActivity(new Intent(activity, AboutActivity.class));
    }
}
