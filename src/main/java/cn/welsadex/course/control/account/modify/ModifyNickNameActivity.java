/*
 * Screen for editing the display name; it is built like the job screen on the same layout and view
 * ids. onCreate reads the length limit from resources and closes when nobody is logged in.
 * Otherwise it fills in the stored name and attaches NickNameTextWatcher and
 * NickNameSubmitListener. NickNameUpdateCallback handles the reply, and NickNameCancelListener
 * cancels the request when the dialog is dismissed.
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

public class ModifyNickNameActivity extends ActionBarActivity {

  private static final String TAG = ModifyNickNameActivity.class.getSimpleName();
  EditText nickNameInput;
  Button submitButton;
  /**
   * The name text of the last submit. It is used as the request token and as the value passed to
   * cancelAll.
   */
  String pendingNickName;
  private int maxLength;
  RequestCallback updateCallback = new NickNameUpdateCallback(this);
  private ProgressDialog progressDialog;

  private DialogInterface.OnCancelListener cancelListener = new NickNameCancelListener(this);

  private void setupActionBar() {
    ActionBar actionBar = getSupportActionBar();
    actionBar.setDisplayHomeAsUpEnabled(true);
    actionBar.setDisplayShowHomeEnabled(true);
    actionBar.setIcon(getResources().getDrawable(R.drawable.ic_launcher));
  }

  /**
   * The dialog is created once and reused. It is cancelable, and cancelling runs cancelListener.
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
    // The limit comes from the modify_user_name_length integer resource and is read before the
    // login check.
    maxLength = getResources().getInteger(R.integer.modify_user_name_length);
    if (!AccountManager.getInstance().isLoggedIn()) {
      finish();
    } else {
      // The ids job_input and modify_submit are the ones ModifyJobActivity uses, since both
      // screens inflate activity_modify_nick_name.
      nickNameInput = (EditText) findViewById(R.id.job_input);
      submitButton = (Button) findViewById(R.id.modify_submit);
      InputLimiter.setMaxLength(nickNameInput, maxLength);
      nickNameInput.setHint(getString(R.string.nick_name_input_hint));
      nickNameInput.setText(AccountManager.getInstance().getUser().getName());
      nickNameInput.addTextChangedListener(new NickNameTextWatcher(this));
      submitButton.setOnClickListener(new NickNameSubmitListener(this));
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
