package cn.welsadex.course.control.settings;

import android.view.View;

import cn.welsadex.course.control.update.UpdateChecker;

/**
 * Asks the server for a newer version now, whatever the time of the last check.
 */
class UpdateClickListener implements View.OnClickListener {
    final SettingsActivity activity;

    UpdateClickListener(SettingsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        UpdateChecker.getInstance().checkUpdateManually(activity);
    }
}
