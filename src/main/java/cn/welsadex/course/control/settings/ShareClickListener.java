/*
 * Sends a plain-text share intent wrapped in the system chooser.
 */
package cn.welsadex.course.control.settings;

import android.content.Intent;
import android.view.View;

import cn.welsadex.course.R;

/**
 * Shares a line about the app through the system's share chooser.
 */
class ShareClickListener implements View.OnClickListener {
    final SettingsActivity activity;

    ShareClickListener(SettingsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("text/plain");
        // The app name fills the format argument of settings_share_text, so the shared line names
        // the app.
        intent.putExtra(Intent.EXTRA_TEXT, activity.getString(R.string.settings_share_text, activity.getString(R.string.app_name)));
        // createChooser shows the picker even when a default app for ACTION_SEND is set.
        activity.startActivity(Intent.createChooser(intent, activity.getString(R.string.settings_share)));
    }
}
