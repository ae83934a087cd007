/*
 * Opens the feedback form, SendFeedbackActivity, from the settings screen when its row is clicked;
 * no extras are passed.
 */
package cn.welsadex.course.control.settings;

import android.content.Intent;
import android.view.View;

class FeedbackClickListener implements View.OnClickListener {
    final SettingsActivity activity;

    FeedbackClickListener(SettingsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.startActivity(new Intent(activity, SendFeedbackActivity.class));
    }
}
