/*
 * Screen for changing the account password. onCreate closes the screen when nobody is logged in.
 * Otherwise it sets up three password fields and shows the account contact. One
 * ModifyPasswordTextWatcher watches all three fields, and ModifyPasswordSubmitListener handles the
 * button. changePassword sends the request, with ModifyPasswordCallback as the receiver.
 */
package cn.welsadex.course.control.account.modify;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.ActionBar;
import android.support.v7.app.ActionBarActivity;
import android.text.TextWatcher;
import android.view.MenuItem;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import cn.welsadex.course.R;
import cn.welsadex.course.control.account.AccountManager;
import cn.welsadex.course.control.api.RequestCallback;
import cn.welsadex.course.control.api.RequestManager;
import cn.welsadex.course.utils.Logger;
import cn.welsadex.course.utils.ui.ActivityHelper;

public class ModifyPasswordActivity extends ActionBarActivity {

  private static final String TAG = ModifyPasswordActivity.class.getSimpleName();

  Button submitButton;
  EditText oldPasswordInput;
  EditText newPasswordInput;
  EditText confirmPasswordInput;
  private TextView accountView;
  /**
   * A single watcher instance is shared by all three inputs.
   */
  private TextWatcher passwordWatcher = new ModifyPasswordTextWatcher(this);
  private RequestCallback updateCallback = new ModifyPasswordCallback(this);
  private ProgressDialog progressDialog;

  private void initViews() {
    submitButton = (Button) findViewById(R.id.password_submit);
    accountView = (TextView) findViewById(R.id.account);
    // Each included block holds an EditText with the same sign_in_input id, so each lookup is
    // scoped to its container view.
    oldPasswordInput = (EditText) findViewById(R.id.old_password).findViewById(R.id.sign_in_input);
    newPasswordInput = (EditText) findViewById(R.id.new_password).findViewById(R.id.sign_in_input);
    confirmPasswordInput =
        (EditText) findViewById(R.id.confirm_new_password).findViewById(R.id.sign_in_input);
    oldPasswordInput.setHint(getString(R.string.input_password_hint));
    newPasswordInput.setHint(getString(R.string.input_password_hint));
    confirmPasswordInput.setHint(getString(R.string.input_password_hint));
    // getUser is used without a null check, which relies on the login check in onCreate having
    // passed.
    accountView.setText(AccountManager.getInstance().getUser().getContact());

    // Listeners are attached after the hints are set.
    confirmPasswordInput.addTextChangedListener(passwordWatcher);
    oldPasswordInput.addTextChangedListener(passwordWatcher);
    newPasswordInput.addTextChangedListener(passwordWatcher);
    submitButton.setOnClickListener(new ModifyPasswordSubmitListener(this));
  }

  /**
   * Starts this screen from the given context with an explicit intent.
   */
  public static void launch(Context context) {
    Intent intent = new Intent();
    intent.setClass(context, ModifyPasswordActivity.class);
    context.startActivity(intent);
  }

  /**
   * Sends the user id, old password and new password with a null token. No pending value is kept
   * for cancelling.
   */
  final void changePassword(String oldPassword, String newPassword) {
    RequestManager.getInstance().changePassword(AccountManager.getInstance().getUserId(), oldPassword, newPassword, updateCallback, null);
  }

  private void setupActionBar() {
    ActionBar actionBar = getSupportActionBar();
    actionBar.setDisplayHomeAsUpEnabled(true);
    actionBar.setDisplayShowHomeEnabled(true);
    actionBar.setIcon(getResources().getDrawable(R.drawable.ic_launcher));
  }

  final void showProgress() {
    if (progressDialog == null) {
      // The dialog is cancelable but has no cancel listener, so dismissing it cancels nothing
      // here.
      progressDialog =
          ProgressDialog.show(this, null, getString(R.string.loading), true, true, null);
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
  public void finish() {
    ActivityHelper.hideSoftInput(this);
    super.finish();
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_modify_password);
    // Unlike the other modify screens, the action bar is set up only when a user is logged in.
    if (AccountManager.getInstance().isLoggedIn() == false) {
      Logger.error(TAG, " error Account not logined ");
      finish();
    } else {
      setupActionBar();
      initViews();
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
