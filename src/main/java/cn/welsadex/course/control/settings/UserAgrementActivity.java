/*
 * Shows the user agreement URL in a WebView with loading and retry panels.
 * UserAgreementWebViewClient and RetryClickListener change the panels through package-visible
 * fields, with loadFailed set on an error and cleared on retry. Back steps through web history
 * before closing the screen.
 */
package cn.welsadex.course.control.settings;

import android.os.Bundle;
import android.support.v7.app.ActionBar;
import android.support.v7.app.ActionBarActivity;
import android.view.KeyEvent;
import android.view.MenuItem;
import android.view.View;
import android.webkit.WebView;

import cn.welsadex.course.R;

public class UserAgrementActivity extends ActionBarActivity {
    WebView webView;
    View loadingView;
    View retryView;
    /**
     * Set by onReceivedError and cleared by a retry click; it stops onPageFinished from showing a
     * page that failed.
     */
    boolean loadFailed = false;

    private void setupActionBar() {
            ActionBar actionBar = getSupportActionBar();
            if (actionBar != null) {
                actionBar.setDisplayShowCustomEnabled(true);
                actionBar.setDisplayHomeAsUpEnabled(true);
                actionBar.setDisplayShowHomeEnabled(true);
                actionBar.setIcon(getResources().getDrawable(R.drawable.home_icon));
                actionBar.setDisplayShowTitleEnabled(true);
            }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_user_agrement);
        setupActionBar();

        webView = (WebView) findViewById(R.id.agrement_webview);
        loadingView = findViewById(R.id.loading_view);
        retryView = findViewById(R.id.retry_view);

        //使用javascript
        webView.getSettings().setJavaScriptEnabled(true);
        // The client is set before the first load so its callbacks cover the first page too.
        webView.setWebViewClient(new UserAgreementWebViewClient(this));
        retryView.setOnClickListener(new RetryClickListener(this));
        webView.loadUrl(getString(R.string.agreement_url));
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean consumed = false;
        // While the WebView has history, back returns to the previous page; for example, after
        // following a link, the first back shows the agreement again.
        if ((keyCode == KeyEvent.KEYCODE_BACK) && webView.canGoBack()) {
            webView.goBack();
            consumed = true;
        } else if (keyCode == KeyEvent.KEYCODE_BACK) {
            finish();
            consumed = true;
        }
        // Keys other than back return false and are left unconsumed.
        return consumed;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean result = true;
        switch (item.getItemId()) {
            case android.R.id.home:
                finish();
                break;
            default:
                result = super.onOptionsItemSelected(item);
        }
        return result;
    }
}
