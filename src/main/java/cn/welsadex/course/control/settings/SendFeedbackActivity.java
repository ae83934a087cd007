/*
 * Feedback form with a content field, a contact field and a send button; a FeedbackTextWatcher on
 * the content field and a SendClickListener on the button both receive this activity. Each screen
 * makes its own FeedbackApi instance. showProgress and hideProgress wrap a submit dialog the user
 * can cancel, which runs ProgressCancelListener.
 */
package cn.welsadex.course.control.settings;

import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v7.app.ActionBar;
import android.support.v7.app.ActionBarActivity;
import android.view.MenuItem;
import android.widget.Button;
import android.widget.EditText;

import cn.welsadex.course.R;
import cn.welsadex.course.control.api.FeedbackApi;

public class SendFeedbackActivity extends ActionBarActivity {
    /**
     * Logcat tag.
     */
    private static final String TAG = SendFeedbackActivity.class.getSimpleName();
    Button sendButton;
    EditText contentEdit;
    EditText contactEdit;
    /**
     * Progress dialog
     */
    private ProgressDialog progressDialog;
    /**
     * On cancel listener.
     */
    private DialogInterface.OnCancelListener cancelListener = new ProgressCancelListener(this);
    FeedbackApi feedbackSender;
    Object pendingData;

    private void setupActionBar() {
        ActionBar actionBar = getSupportActionBar();
        actionBar.setDisplayHomeAsUpEnabled(true);
        actionBar.setDisplayShowHomeEnabled(true);
        actionBar.setIcon(getResources().getDrawable(R.drawable.home_icon));
    }

    /**
     * Builds the dialog on the first call and shows the same instance again later. It is
     * indeterminate and cancelable, so a cancel by the user reaches cancelListener.
     */
    final void showProgress() {
        if (progressDialog == null) {
            progressDialog = ProgressDialog.show(this,
                    null, getString(R.string.progress_submit), true, true, cancelListener);
        } else {
            progressDialog.show();
        }
    }

    /**
     * Does nothing if the dialog was never shown; dismiss keeps the instance for showProgress to
     * reuse.
     */
    final void hideProgress() {
        if (progressDialog != null) {
            progressDialog.dismiss();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_send_feedback);
        setupActionBar();

        sendButton = (Button) findViewById(R.id.send_button);
        contentEdit = (EditText) findViewById(R.id.feedback_content_edit);
        contactEdit = (EditText) findViewById(R.id.feedback_contact_edit);

        feedbackSender = new FeedbackApi();

        // Focus starts on the content field rather than the contact field.
        contentEdit.requestFocus();
        contentEdit.addTextChangedListener(new FeedbackTextWatcher(this));
        sendButton.setOnClickListener(new SendClickListener(this));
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
