/*
 * Starts QZone sign-in. With a network connection it records tencent as the platform name, shows
 * the progress view and authorizes; without one the click does nothing.
 */
package cn.welsadex.course.control.account;

import android.view.View;

import cn.welsadex.course.utils.NetworkUtils;
import cn.sharesdk.tencent.qzone.QZone;

class QZoneLoginClickListener implements View.OnClickListener {
    final LoginActivity activity;

    QZoneLoginClickListener(LoginActivity loginActivity) {
        this.activity = loginActivity;
    }

    @Override
    public void onClick(View view) {
        if (NetworkUtils.isNetworkAvailable(this.activity)) {
            // Set before authorize because LoginHandlerCallback later sends activity.platformName
            // to the server.
            this.activity.platformName = "tencent";
            this.activity.showProgress(true, this.activity.progressView);
            this.activity.authorize(new QZone(this.activity));
        }
    }
}
