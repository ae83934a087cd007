/*
 * Keeps the reset-password screen's next button enabled only while the account field holds at
 * least one character.
 */
package cn.welsadex.course.control.account.resetpassword;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * Enables the next button once an account is typed.
 */
class AccountInputWatcher implements TextWatcher {
    final ResetPasswordActivity activity;

    AccountInputWatcher(ResetPasswordActivity activity) {
        this.activity = activity;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // Every edit re-checks the length, so clearing the field disables next again.
        activity.nextButton.setEnabled(s.length() > 0);
    }

    @Override
    public void afterTextChanged(Editable s) {
    }
}
