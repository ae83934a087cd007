/*
 * Gates the submit button on the phone reset screen. The same watcher is attached to the phone
 * input and both password fields, so an edit in any of them re-checks all three lengths.
 */
package cn.welsadex.course.control.account.resetpassword;

import android.text.Editable;
import android.text.TextWatcher;

import cn.welsadex.course.common.validator.PasswordValidator;

class InputWatcher implements TextWatcher{
    final ResetPasswordByPhoneActivity activity;
    InputWatcher(ResetPasswordByPhoneActivity activity){
        this.activity = activity;
    }



    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // Only lengths are checked here; matching and format are left to SubmitListener. Example:
        // a 3-character phone input keeps the button disabled whatever the passwords hold.
        if (activity.passwordInput.getText().length() >= PasswordValidator.MIN_LENGTH
                && activity.phoneInput.getText().length() >=4
                && activity.confirmPasswordInput.getText().length() >= PasswordValidator.MIN_LENGTH){
            activity.submitButton.setEnabled(true);
        }else{
            activity.submitButton.setEnabled(false);
        }
    }

    @Override
    public void afterTextChanged(Editable s) {

    }
}
