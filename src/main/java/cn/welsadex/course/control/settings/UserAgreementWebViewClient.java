/*
 * Switches the agreement screen's panels from WebView load callbacks, using the activity's
 * loadFailed flag to tell a real page from an error.
 */
package cn.welsadex.course.control.settings;

import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;

class UserAgreementWebViewClient extends WebViewClient {
    final UserAgrementActivity activity;

    UserAgreementWebViewClient(UserAgrementActivity agrementActivity) {
        this.activity = agrementActivity;
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        super.onPageFinished(view, url);
        // onPageFinished can also follow an error, so the flag keeps the retry panel up instead of
        // revealing the failed page.
        if (!activity.loadFailed) {
            activity.loadFailed = false;
            activity.loadingView.setVisibility(View.INVISIBLE);
            activity.retryView.setVisibility(View.INVISIBLE);
            activity.webView.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
        super.onReceivedError(view, errorCode, description, failingUrl);
        // Holds the failed state until RetryClickListener clears it.
        activity.loadFailed = true;
        activity.loadingView.setVisibility(View.INVISIBLE);
        activity.retryView.setVisibility(View.VISIBLE);
        activity.webView.setVisibility(View.INVISIBLE);
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        // Opens followed links in this same WebView; returning true stops any other app from
        // handling them.
        view.loadUrl(url);
        return true;
    }
}
