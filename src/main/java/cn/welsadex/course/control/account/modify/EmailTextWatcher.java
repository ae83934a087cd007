/*
 * Keeps the email screen's status text and submit button in step with what the user types. It
 * compares the input with the email and verified flag that ModifyEmailActivity read in onCreate.
 * Only onTextChanged does work; the other two callbacks are empty.
 */
package cn.welsadex.course.control.account.modify;

import android.text.Editable;
import android.text.TextWatcher;

import cn.welsadex.course.R;

class EmailTextWatcher implements TextWatcher {

  final ModifyEmailActivity activity;

  EmailTextWatcher(ModifyEmailActivity activity) {
    this.activity = activity;
  }

  @Override
  public void beforeTextChanged(CharSequence s, int start, int count, int after) {

  }

  @Override
  public void onTextChanged(CharSequence s, int start, int before, int count) {
    // For non-empty input with no bound email, anything typed can be bound. With a bound email,
    // the button stays enabled unless the text equals an already verified address.
    if(s.length() > 0){
      if(activity.currentEmail ==null){
        activity.statusView.setText(R.string.setting_email_has_bind_tip);
        activity.submitButton.setText(R.string.setting_bind);
        activity.submitButton.setEnabled(true);
      }else if(activity.emailVerified){
        if(!s.toString().equals(activity.currentEmail)){
          activity.statusView.setText(R.string.setting_email_input_hint);
          activity.submitButton.setText(R.string.setting_bind);
          activity.submitButton.setEnabled(true);
        }else{
          activity.statusView.setText(R.string.setting_email_has_bind);
          activity.submitButton.setText(R.string.setting_bind);
          activity.submitButton.setEnabled(false);
        }
      }else{
        // An unverified address typed back unchanged gets the same status and save-and-verify
        // button that updateView shows for an unverified email.
        if(!s.toString().equals(activity.currentEmail)){
          activity.statusView.setText(R.string.setting_email_input_hint);
          activity.submitButton.setText(R.string.setting_bind);
          activity.submitButton.setEnabled(true);
        }else{
          activity.statusView.setText(R.string.setting_email_has_not_bind);
          activity.submitButton.setText(R.string.setting_save_and_verify);
          activity.submitButton.setEnabled(true);
        }
      }
    }else{
      // Empty input always disables the button. The verified and unverified branches set identical
      // texts.
      if(activity.currentEmail ==null){
        activity.emailInput.setHint(activity.getString(R.string.setting_input_email_hint));
        activity.statusView.setText(R.string.setting_bind_email_hint);
        activity.submitButton.setText(R.string.setting_bind);
        activity.submitButton.setEnabled(false);
      }else if(activity.emailVerified){
        activity.statusView.setText(R.string.setting_email_input_hint);
        activity.submitButton.setText(R.string.setting_bind);
        activity.submitButton.setEnabled(false);
      }else{
        activity.statusView.setText(R.string.setting_email_input_hint);
        activity.submitButton.setText(R.string.setting_bind);
        activity.submitButton.setEnabled(false);
      }
    }
  }

  @Override
  public void afterTextChanged(Editable s) {

  }
}
