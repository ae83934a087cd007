/*
 * Keeps the register screen's submit button in step with the password field. Each edit stores
 * whether the field is non-empty in the activity's isRegistering flag, and submit is enabled only
 * while the activity's isSubmitting flag is also set.
 */
package cn.welsadex.course.control.account;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * Records whether a password is typed; submit needs both the account and the password.
 */
class PasswordTextWatcher implements TextWatcher {
    final RegisterActivity activity;

    PasswordTextWatcher(RegisterActivity activity) {
        this.activity = activity;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        activity.isRegistering = s.length() > 0;
        activity.submitButton.setEnabled(activity.isSubmitting && activity.isRegistering);
    }

    @Override
    public void afterTextChanged(Editable s) {
    }
}
