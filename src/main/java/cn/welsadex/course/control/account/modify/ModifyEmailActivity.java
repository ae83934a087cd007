/*
 * Screen for binding or re-verifying the account email. onCreate reads the stored user's email and
 * verified flag, draws the first state with updateView, and attaches EmailSubmitListener and
 * EmailTextWatcher. The submit listener sets pendingEmail and starts the request.
 * EmailUpdateCallback handles the reply, and EmailCancelListener cancels the request if the
 * progress dialog is dismissed. saveEmail stores a confirmed address and posts a MailUpdate event.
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
import android.widget.TextView;

import cn.welsadex.course.R;
import cn.welsadex.course.control.account.AccountManager;
import cn.welsadex.course.control.api.RequestCallback;
import cn.welsadex.course.control.event.UpdateRequest;
import cn.welsadex.course.control.event.UpdateType;
import cn.welsadex.course.domain.entity.user.UserInfoEntity;

public class ModifyEmailActivity extends ActionBarActivity {

  static final String TAG = ModifyEmailActivity.class.getSimpleName();
  /**
   * The email and verified flag as read in onCreate; EmailTextWatcher compares the input against
   * them.
   */
  String currentEmail;
  Boolean emailVerified;
  EditText emailInput;
  TextView statusView;

  Button submitButton;
  /**
   * The address of the bind request in flight, or null once the callback has run. It is also
   * handed to RequestManager as the request token.
   */
  Object pendingEmail;
  /**
   * This is created with the activity so the listeners built in onCreate can share it.
   */
  RequestCallback updateCallback = new EmailUpdateCallback(this);


  private DialogInterface.OnCancelListener cancelListener = new EmailCancelListener(this);
  private ProgressDialog progressDialog;

  /**
   * Draws one of three states from the user. With no email, the field is empty and the button is
   * disabled. A verified email is shown with the button disabled. An unverified email is shown
   * with a save-and-verify button.
   */
  private void updateView(UserInfoEntity user) {
    if (user.getEmail() == null) {
      emailInput.setHint(getString(R.string.setting_input_email_hint));
      emailInput.setText(null);
      statusView.setText(R.string.setting_bind_email_hint);
      submitButton.setText(R.string.setting_bind);
      submitButton.setEnabled(false);
    } else if(user.isEmailVerified()){
      emailInput.setHint(getString(R.string.setting_input_email_hint));
      emailInput.setText(user.getEmail());
      statusView.setText(R.string.setting_email_has_bind);
      submitButton.setText(R.string.setting_bind);
      submitButton.setEnabled(false);
    }else{
      emailInput.setHint(getString(R.string.setting_input_email_hint));
      emailInput.setText(user.getEmail());
      statusView.setText(R.string.setting_email_has_not_bind);
      submitButton.setText(R.string.setting_save_and_verify);
      submitButton.setEnabled(true);
    }
  }


  /**
   * Called from the already-bound error. It marks the stored user's email as verified, persists
   * the user, posts MailUpdate and redraws. It does nothing when there is no user or the email is
   * null.
   */
  void saveEmail(String email) {
    UserInfoEntity user = AccountManager.getInstance().getUser();
    if (user != null && email != null) {
      user.setEmail(email);
      user.setEmailVerified(true);
      AccountManager.getInstance().setUser(this, user);
      de.greenrobot.event.EventBus.getDefault().post(new UpdateRequest(UpdateType.MailUpdate, user));
      updateView(user);
    }
  }


  private void setupActionBar() {
    ActionBar actionBar = getSupportActionBar();
    actionBar.setDisplayHomeAsUpEnabled(true);
    actionBar.setDisplayShowHomeEnabled(true);
    actionBar.setIcon(getResources().getDrawable(R.drawable.ic_launcher));
  }

  /**
   * The dialog is built on first use, is cancelable through cancelListener, and is reused on later
   * calls.
   */
  final void showProgress() {
    if (progressDialog == null) {
      progressDialog =
          ProgressDialog.show(this, null, getString(R.string.loading), true, true, cancelListener);
    } else {
      progressDialog.show();
    }
  }

  /**
   * Does nothing if progress was never shown.
   */
  final void hideProgress() {
    if (progressDialog != null) {
      progressDialog.dismiss();
    }
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_bind_base);
    setupActionBar();
    submitButton = (Button) findViewById(R.id.submit);
    statusView = (TextView) findViewById(R.id.message);
    emailInput = (EditText) findViewById(R.id.input);
    UserInfoEntity user = AccountManager.getInstance().getUser();
    // Without a stored user the screen closes before any listener is attached.
    if (user == null) {
      finish();
    } else {
      currentEmail = user.getEmail();
      emailVerified = user.isEmailVerified();
      updateView(user);
      submitButton.setOnClickListener(new EmailSubmitListener(this, user));
      emailInput.addTextChangedListener(new EmailTextWatcher(this));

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
