/*
 * Reloads the user agreement page after a failure: it shows the loading panel, hides the retry
 * panel and web view, and loads the agreement URL again so that UserAgreementWebViewClient can
 * pick the panel.
 */
package cn.welsadex.course.control.settings;

import android.view.View;

import cn.welsadex.course.R;

class RetryClickListener implements View.OnClickListener {
    final UserAgrementActivity activity;

    RetryClickListener(UserAgrementActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // clear the failed state so a successful reload shows the page
        activity.loadFailed = false;
        activity.loadingView.setVisibility(View.VISIBLE);
        activity.retryView.setVisibility(View.INVISIBLE);
        activity.webView.setVisibility(View.INVISIBLE);
        activity.webView.loadUrl(activity.getString(R.string.agreement_url));
    }
}
