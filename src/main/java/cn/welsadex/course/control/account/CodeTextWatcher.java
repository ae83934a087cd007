/*
 * Enables the verify screen's submitButton exactly while the code field holds at least one
 * character.
 */
package cn.welsadex.course.control.account;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * Enables submit once a code is typed.
 */
class CodeTextWatcher implements TextWatcher {
    final VerifyPhoneActivity activity;

    CodeTextWatcher(VerifyPhoneActivity activity) {
        this.activity = activity;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // A space also enables it, and deleting the last character disables it again.
        activity.submitButton.setEnabled(s.length() > 0);
    }

    @Override
    public void afterTextChanged(Editable s) {
    }
}
