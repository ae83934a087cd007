/*
 * Watches the invite code field for InviteActivity and sets that activity's inviteButton on each
 * edit from the field's current length.
 */
package cn.welsadex.course.control.invitate;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * The button is enabled only while a code is typed.
 */
class InviteTextWatcher implements TextWatcher {
    final InviteActivity activity;

    InviteTextWatcher(InviteActivity activity) {
        this.activity = activity;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // Runs on every change, so clearing the field disables the button again.
        activity.inviteButton.setEnabled(s.length() > 0);
    }

    @Override
    public void afterTextChanged(Editable s) {
    }
}
