/*
 * Checks the three password fields when submit is pressed and, only if every check passes, encodes
 * both passwords and asks the activity to send the change behind a progress indicator. The checks
 * run in a fixed order: new differs from old, confirm matches new, then format. The first failing
 * check marks its field with an error and stops.
 */
package cn.welsadex.course.control.account.modify;

import android.view.View;

import cn.welsadex.course.R;
import cn.welsadex.course.common.validator.PasswordValidator;
import cn.welsadex.course.utils.PasswordEncoder;
import cn.welsadex.course.utils.ui.ActivityHelper;

/**
 * 修改密码提交按钮监听
 * 
 */
class ModifyPasswordSubmitListener implements View.OnClickListener {

    ModifyPasswordSubmitListener(final ModifyPasswordActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        // The keyboard is closed on every press, whether or not validation then passes.
        ActivityHelper.hideSoftInput(activity);

        String oldPwd = activity.oldPasswordInput.getText().toString();
        final String newPwd = activity.newPasswordInput.getText().toString();
        final String confirmPwd = activity.confirmPasswordInput.getText().toString();

        String oldPwdCipher = PasswordEncoder.encode(oldPwd);

        // 新密码不能与旧密码相同
        if (oldPwd.equals(newPwd)) {
            activity.newPasswordInput.setError(activity.getString(R.string.new_password_validate_new));
            activity.newPasswordInput.requestFocus();
        } else if (!newPwd.equals(confirmPwd)) {
            activity.confirmPasswordInput.setError(activity.getString(R.string.new_password_validate_same));
            activity.confirmPasswordInput.requestFocus();
        } else if (!PasswordValidator.getInstance().isValid(newPwd)) {
            // 密码格式要求
            activity.newPasswordInput.setError(activity.getString(R.string.new_password_validate));
        } else {
            // All comparisons above use the plain text; only the encoded strings reach
            // changePassword, which is called after the progress indicator is shown.
            String newPwdCipher = PasswordEncoder.encode(newPwd);

            activity.showProgress();
            activity.changePassword(oldPwdCipher, newPwdCipher);
        }
    }

    final ModifyPasswordActivity activity;
}
