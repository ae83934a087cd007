/*
 * Starts Sina Weibo sign-in: records weibo as the platform name, shows the progress view and
 * authorizes, without the network check the QZone handler makes.
 */
package cn.welsadex.course.control.account;

import android.view.View;

import cn.sharesdk.sina.weibo.SinaWeibo;

class WeiboLoginClickListener implements View.OnClickListener {
    final LoginActivity activity;

    WeiboLoginClickListener(LoginActivity loginActivity) {
        this.activity = loginActivity;
    }

    @Override
    public void onClick(View view) {
        this.activity.platformName = "weibo";
        this.activity.showProgress(true, this.activity.progressView);
        this.activity.authorize(new SinaWeibo(this.activity));
    }
}
