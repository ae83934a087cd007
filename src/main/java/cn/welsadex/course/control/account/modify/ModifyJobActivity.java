/*
 * Screen for editing the user's job title; it inflates the nickname layout. onCreate closes the
 * screen when nobody is logged in. Otherwise it limits input to 15 characters, fills in the stored
 * job, and attaches JobTextWatcher and JobSubmitListener. JobUpdateCallback handles replies, and
 * JobCancelListener cancels the request when the dialog is dismissed.
 */
package cn.welsadex.course.control.account.modify;

import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v7.app.ActionBar;
import android.support.v7.app.ActionBarActivity;
import android.view.MenuItem;
import android.widget.Button;
import android.widget.EditText;

import cn.welsadex.course.R;
import cn.welsadex.course.control.account.AccountManager;
import cn.welsadex.course.control.api.RequestCallback;
import cn.welsadex.course.utils.ui.InputLimiter;

public class ModifyJobActivity extends ActionBarActivity {
  private static final String TAG = ModifyJobActivity.class.getSimpleName();
  Button submitButton;
  EditText jobInput;
  /**
   * The job text of the last submit. It is given to RequestManager as the token and to cancelAll
   * on dismissal.
   */
  String pendingJob;
  RequestCallback updateCallback = new JobUpdateCallback(this);
  private ProgressDialog progressDialog;
  private DialogInterface.OnCancelListener cancelListener = new JobCancelListener(this);

  private void setupActionBar() {
    ActionBar actionBar = getSupportActionBar();
    actionBar.setDisplayHomeAsUpEnabled(true);
    actionBar.setDisplayShowHomeEnabled(true);
    actionBar.setIcon(getResources().getDrawable(R.drawable.ic_launcher));
  }

  /**
   * The dialog is created once on first use and then reused. It is cancelable, and cancelling goes
   * to cancelListener.
   */
  final void showProgress() {
    if (progressDialog == null) {
      progressDialog =
          ProgressDialog.show(this, null, getString(R.string.loading), true, true, cancelListener);
    } else {
      progressDialog.show();
    }
  }

  final void hideProgress() {
    if (progressDialog != null) {
      progressDialog.dismiss();
    }
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_modify_nick_name);
    setupActionBar();
    // setupActionBar runs before this check, so the action bar is set up even when the screen
    // closes at once.
    if (!AccountManager.getInstance().isLoggedIn()) {
      finish();
    } else {
      jobInput = (EditText) findViewById(R.id.job_input);
      submitButton = (Button) findViewById(R.id.modify_submit);
      // Typed input is capped at 15 characters.
      InputLimiter.setMaxLength(jobInput, 15);
      jobInput.setHint(getString(R.string.job_input_hint));
      // The login check above allows getUser to be used directly here.
      jobInput.setText(AccountManager.getInstance().getUser().getJob());
      jobInput.addTextChangedListener(new JobTextWatcher(this));
      submitButton.setOnClickListener(new JobSubmitListener(this));
    }
  }

  @Override
  public boolean onOptionsItemSelected(MenuItem menuItem) {
    boolean result = false;
    switch (menuItem.getItemId()) {
      case android.R.id.home:
        finish();
        result = true;
        break;
      default:
        result = super.onOptionsItemSelected(menuItem);
        break;

    }
    return result;
  }
}
