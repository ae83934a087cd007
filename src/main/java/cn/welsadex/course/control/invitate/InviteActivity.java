/*
 * Screen where the user enters an invitation code. onCreate wires a text watcher to the input
 * field and a click listener to the button. The click shows a progress dialog and sends the code.
 * The shared InviteResponseHandler callback hides the dialog and either reports the error or moves
 * on to the main screen. The back key needs a second press within two seconds to close the screen.
 */
package cn.welsadex.course.control.invitate;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.support.v7.app.ActionBar;
import android.support.v7.app.ActionBarActivity;
import android.view.KeyEvent;
import android.view.MenuItem;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import cn.welsadex.course.R;
import cn.welsadex.course.control.api.RequestCallback;

public class InviteActivity extends ActionBarActivity {
    private ProgressDialog progressDialog;
    EditText inviteInput;
    Button inviteButton;

    private long backPressIntervalMs = 2000;
    /**
     * Zero means the first back press always counts as out of the window and only shows the hint.
     */
    private long lastBackPressTime = 0;

    /**
     * Created with the activity and reused for every request, so each response is handled against
     * this activity.
     */
    RequestCallback callback = new InviteResponseHandler(this);

    private void setupActionBar() {
        ActionBar actionBar = getSupportActionBar();
        actionBar.setDisplayHomeAsUpEnabled(true);
        actionBar.setDisplayShowHomeEnabled(true);
        actionBar.setDisplayHomeAsUpEnabled(true);
    }

    final void showProgress() {
        if (progressDialog == null) {
            // Arguments request an indeterminate dialog that the user can cancel. It is created
            // once and then reused by show and dismiss.
            progressDialog = ProgressDialog.show(this, null,
                    getString(R.string.rq_msg_loading), true, true, null);
        } else {
            progressDialog.show();
        }
    }

    final void hideProgress() {
        // Safe to call before any request, since the dialog only exists once showProgress has run.
        if (progressDialog != null) {
            progressDialog.dismiss();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_invite);
        setupActionBar();
        inviteInput = (EditText) findViewById(R.id.invite_code_input);
        inviteButton = (Button) findViewById(R.id.invite_code_button);
        inviteInput.addTextChangedListener(new InviteTextWatcher(this));
        inviteButton.setOnClickListener(new InviteClickListener(this));
    }

    /**
     * 两次后退间隔小于 backPressIntervalMs 时才关闭页面，否则只提示
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean consumed;
        if (event.getAction() == KeyEvent.ACTION_DOWN && KeyEvent.KEYCODE_BACK == keyCode) {
            long now = System.currentTimeMillis();
            // Example: a press at time t shows the hint. A second press at t + 1500 ms closes the
            // screen. A press at t + 2500 ms shows the hint again and restarts the window.
            if (now - lastBackPressTime >= backPressIntervalMs) {
                Toast.makeText(this, getString(R.string.app_exit_hint), Toast.LENGTH_LONG).show();
                lastBackPressTime = now;
            } else {
                finish();
            }
            // A back key-down is always consumed, so the default back handling never runs here.
            consumed = true;
        } else {
            consumed = super.onKeyDown(keyCode, event);
        }
        return consumed;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean consumed;
        switch (item.getItemId()) {
            // The action bar's up arrow closes the screen at once, without the two-press rule.
            case android.R.id.home:
                finish();
                consumed = true;
                break;

            default:
                consumed = super.onOptionsItemSelected(item);
                break;
        }
        return consumed;
    }

}
