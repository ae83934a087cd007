/*
 * Enables the submit button only while all three password fields have a length the validator
 * accepts. It re-checks every field on each keystroke in any one of them. Matching and format
 * rules are left to the submit listener.
 */
package cn.welsadex.course.control.account.modify;

import android.text.Editable;
import android.text.TextWatcher;

import cn.welsadex.course.common.validator.PasswordValidator;

/**
 * 修改密码文本更改监听
 * 
 */
class ModifyPasswordTextWatcher implements TextWatcher {

    ModifyPasswordTextWatcher(final ModifyPasswordActivity activity) {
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
        String oldPwd = activity.oldPasswordInput.getText().toString();
        String newPwd = activity.newPasswordInput.getText().toString();
        String confirmPwd = activity.confirmPasswordInput.getText().toString();
        // One failing field is enough to disable the button, so the button reflects the whole form
        // rather than just the field being edited.
        if (PasswordValidator.getInstance().isLengthValid(oldPwd.length())
                && PasswordValidator.getInstance().isLengthValid(newPwd.length())
                && PasswordValidator.getInstance().isLengthValid(confirmPwd.length())) {
            activity.submitButton.setEnabled(true);
        } else {
            activity.submitButton.setEnabled(false);
        }
    }

    final ModifyPasswordActivity activity;
}
