/*
 * Builds a market link from the app's own package name, so the rating page always matches the
 * installed package.
 */
package cn.welsadex.course.control.settings;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import cn.welsadex.course.R;
import cn.welsadex.course.utils.ToastUtils;

/**
 * Opens the app's page in an app market, where it can be rated.
 */
class RateClickListener implements View.OnClickListener {
    final SettingsActivity activity;

    RateClickListener(SettingsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + activity.getPackageName()));
        try {
            activity.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            ToastUtils.show(activity, R.string.settings_no_market);
        }
    }
}
