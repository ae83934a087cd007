/*
 * Keeps the nickname edit screen's submit button enabled only while the name field holds at least
 * one character.
 */
package cn.welsadex.course.control.account.modify;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * Enables submit while the name is not empty.
 */
class NickNameTextWatcher implements TextWatcher {
    final ModifyNickNameActivity activity;

    NickNameTextWatcher(ModifyNickNameActivity activity) {
        this.activity = activity;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // Every edit re-checks the length, so deleting the last character disables submit again.
        activity.submitButton.setEnabled(s.length() > 0);
    }

    @Override
    public void afterTextChanged(Editable s) {
    }
}
