/*
 * Handles the logout row: AccountManager's logout runs first, using the activity as context, and
 * only then does the settings screen close.
 */
package cn.welsadex.course.control.settings;

import android.view.View;

import cn.welsadex.course.control.account.AccountManager;

/**
 * Signs the user out and closes the settings.
 */
class LogoutClickListener implements View.OnClickListener {
    final SettingsActivity activity;

    LogoutClickListener(SettingsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        AccountManager.getInstance().logout(activity);
        activity.finish();
    }
}
