/*
 * Validates and submits the new password. The two password fields must match and pass
 * PasswordValidator before the request is sent with the encoded password.
 */
package cn.welsadex.course.control.account.resetpassword;

import android.text.TextUtils;
import android.view.View;

import cn.welsadex.course.R;
import cn.welsadex.course.common.validator.PasswordValidator;
import cn.welsadex.course.utils.PasswordEncoder;

class SubmitListener implements View.OnClickListener{
    final ResetPasswordByPhoneActivity activity;
    SubmitListener(ResetPasswordByPhoneActivity activity){
        this.activity = activity;
    }


    @Override
    public void onClick(View v) {
        String firstPass = activity.passwordInput.getText().toString();
        // Match is checked before format, so a mismatched pair is reported on the confirmation
        // field even when both entries are malformed.
        if (!TextUtils.equals(firstPass, activity.confirmPasswordInput.getText().toString())){
            activity.confirmPasswordInput.setError(activity.getString(R.string.confirm_password_error));
            activity.confirmPasswordInput.requestFocus();
            return;
        }else if(!PasswordValidator.getInstance().isValid(firstPass)){
            activity.passwordInput.requestFocus();
            activity.passwordInput.setError(activity.getString(R.string.illegal_format_password));
            return;
        }
        // Only the PasswordEncoder output reaches the request. The phoneInput text goes unchanged
        // as the second argument of resetPassword.
        activity.showProgress(activity.getString(R.string.reset_hint));
        activity.resetPassword(activity.phoneInput.getText().toString(), PasswordEncoder.encode(firstPass));
    }
}
