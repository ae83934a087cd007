/*
 * Screen showing the bound phone number and its verification state. onCreate reads the phone and
 * verified flag, draws them through updateView, and attaches ModifyPhoneSendListener and
 * ModifyPhoneTextWatcher. ModifyPhoneCallback and ModifyPhoneCancelListener are held for the
 * request flow. savePhone stores a confirmed number and posts PhoneUpdate. A child activity
 * returning result code 2 closes this screen.
 */
package cn.welsadex.course.control.account.modify;

import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.ActionBar;
import android.support.v7.app.ActionBarActivity;
import android.text.InputType;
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
import cn.welsadex.course.utils.Logger;

public class ModifyPhoneActivity extends ActionBarActivity {

  static final String TAG = ModifyPhoneActivity.class.getSimpleName();
  /**
   * Snapshots taken in onCreate and refreshed by savePhone. updateView reads these fields rather
   * than the user passed to it.
   */
  String currentPhone;
  Boolean phoneVerified;
  EditText phoneInput;
  TextView statusView;

  Button submitButton;
  /**
   * The activity itself never reads or writes this value.
   */
  Object pendingPhone;
  RequestCallback updateCallback = new ModifyPhoneCallback(this);


  private DialogInterface.OnCancelListener cancelListener = new ModifyPhoneCancelListener(this);
  private ProgressDialog progressDialog;

  /**
   * Draws one of three states from the snapshot fields. With no phone, the field is cleared and
   * the button disabled. A verified phone is shown with the button disabled. An unverified phone
   * is shown with the button enabled for ModifyPhoneSendListener.
   */
  private void updateView(UserInfoEntity user) {
    if (currentPhone == null) {
      phoneInput.setText(null);
      statusView.setText(R.string.setting_bind_phone_hint);
      submitButton.setText(R.string.setting_bind_phone);
      submitButton.setEnabled(false);
    } else if (phoneVerified) {
      phoneInput.setText(currentPhone);
      statusView.setText(R.string.setting_phone_has_bind);
      submitButton.setText(R.string.setting_bind_phone);
      submitButton.setEnabled(false);
    } else {
      phoneInput.setText(currentPhone);
      statusView.setText(R.string.setting_phone_has_not_bind);
      submitButton.setText(R.string.setting_bind_phone);
      submitButton.setEnabled(true);
    }
  }

  /**
   * Only the result code is checked, and requestCode and data are ignored, so any child result of
   * 2 closes the screen. Other codes leave the screen open.
   */
  @Override
  protected void onActivityResult(int requestCode, int resultCode, Intent data) {
    // result code 2: the phone was verified
    if (resultCode == 2) {
      Logger.info(TAG, "phone is verified ");
      finish();
    }
  }

  /**
   * Marks the number verified, persists the user and posts PhoneUpdate. It then updates the
   * snapshot fields before redrawing. A null user or phone makes it a no-op.
   */
  void savePhone(String phone) {
    UserInfoEntity user = AccountManager.getInstance().getUser();
    if (user != null && phone != null) {
      user.setPhone(phone);
      user.setVerified(true);
      AccountManager.getInstance().setUser(this, user);
      de.greenrobot.event.EventBus.getDefault().post(new UpdateRequest(UpdateType.PhoneUpdate, user));
      // These must be set before updateView runs, because updateView draws from these fields.
      currentPhone = phone;
      phoneVerified = true;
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
   * The dialog shows the sending text rather than loading. It is built once, reused, and
   * cancelable through cancelListener.
   */
  final void showProgress() {
    if (progressDialog == null) {
      progressDialog =
          ProgressDialog.show(this, null, getString(R.string.sending), true, true, cancelListener);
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
    setContentView(R.layout.activity_bind_base);
    setupActionBar();
    submitButton = (Button) findViewById(R.id.submit);
    statusView = (TextView) findViewById(R.id.message);
    phoneInput = (EditText) findViewById(R.id.input);
    // The hint and numeric keyboard are set once here. updateView never resets them, so they apply
    // in every state.
    phoneInput.setHint(getString(R.string.setting_input_phone_hint));
    phoneInput.setInputType(InputType.TYPE_CLASS_NUMBER);
    UserInfoEntity user = AccountManager.getInstance().getUser();
    // With no stored user the screen closes without attaching listeners.
    if (user == null) {
      finish();
    } else {
      currentPhone = user.getPhone();
      phoneVerified = user.isVerified();
      updateView(user);
      submitButton.setOnClickListener(new ModifyPhoneSendListener(this));
      phoneInput.addTextChangedListener(new ModifyPhoneTextWatcher(this));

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
