/*
 * Updates the phone screen's status text and submit button on every edit. The result depends on
 * whether the field is empty, whether the activity has a currentPhone, and whether that phone is
 * verified. The button label is always set to send; only the enabled state and status text vary.
 */
package cn.welsadex.course.control.account.modify;

import android.text.Editable;
import android.text.TextWatcher;

import cn.welsadex.course.R;

/**
 * 修改手机文本更改监听
 * 
 */
class ModifyPhoneTextWatcher implements TextWatcher {

    ModifyPhoneTextWatcher(final ModifyPhoneActivity activity) {
        this.activity = activity;
    }

    @Override
    public void afterTextChanged(Editable editable) {
    }

    @Override
    public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
    }

    @Override
    public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
        // With text entered, the button is enabled in all cases but one: a verified currentPhone
        // typed back exactly, which shows phone_tapped and disables sending.
        if (charSequence.length() > 0) {
            if (activity.currentPhone == null) {
                activity.statusView.setText(R.string.phone_untapped);
                activity.submitButton.setText(R.string.send);
                activity.submitButton.setEnabled(true);
            } else if (activity.phoneVerified) {
                // The comparison is exact string equality, so an extra space or one changed digit
                // counts as a different number.
                if (charSequence.toString().equals(activity.currentPhone)) {
                    activity.statusView.setText(R.string.phone_tapped);
                    activity.submitButton.setText(R.string.send);
                    activity.submitButton.setEnabled(false);
                } else {
                    activity.statusView.setText(R.string.phone_untapped);
                    activity.submitButton.setText(R.string.send);
                    activity.submitButton.setEnabled(true);
                }
            } else {
                // For an unverified currentPhone, typing the same number keeps the button enabled
                // and shows phone_tapping.
                if (charSequence.toString().equals(activity.currentPhone)) {
                    activity.statusView.setText(R.string.phone_tapping);
                    activity.submitButton.setText(R.string.send);
                    activity.submitButton.setEnabled(true);
                } else {
                    activity.statusView.setText(R.string.phone_untapped);
                    activity.submitButton.setText(R.string.send);
                    activity.submitButton.setEnabled(true);
                }
            }
        } else {
            // An empty field always disables the button; only a missing currentPhone shows
            // account_info_hint instead of phone_untapped.
            if (activity.currentPhone == null) {
                activity.statusView.setText(R.string.account_info_hint);
                activity.submitButton.setText(R.string.send);
                activity.submitButton.setEnabled(false);
            } else if (activity.phoneVerified) {
                activity.statusView.setText(R.string.phone_untapped);
                activity.submitButton.setText(R.string.send);
                activity.submitButton.setEnabled(false);
            } else {
                activity.statusView.setText(R.string.phone_untapped);
                activity.submitButton.setText(R.string.send);
                activity.submitButton.setEnabled(false);
            }
        }
    }

    final ModifyPhoneActivity activity;
}
