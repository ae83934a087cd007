/*
 * Decides how a reset starts from the typed account. A valid phone number triggers a code request,
 * a valid email a reset mail, and anything else an inline field error.
 */
package cn.welsadex.course.control.account.resetpassword;

import android.view.View;

import cn.welsadex.course.R;
import cn.welsadex.course.common.validator.EmailValidator;
import cn.welsadex.course.common.validator.PhoneNumberValidator;

class NextButtonListener implements View.OnClickListener{
    final ResetPasswordActivity activity;
    NextButtonListener(ResetPasswordActivity activity){
	this.activity = activity;
    }

    @Override
    public void onClick(View v) {
	String account = activity.accountInput.getText().toString();
	// Phone is tested first, so text that both validators accept takes the phone route.
	if (PhoneNumberValidator.getInstance().isValid(account)){
	    activity.showProgress();
	    activity.sendPhoneReset(account);
	}else if (EmailValidator.getInstance().isValid(account)){
	    activity.showProgress();
	    activity.sendMailReset(account);
	}else{
	    // No progress dialog is shown on this branch, so there is nothing to hide.
	    activity.accountInput.setError(activity.getString(R.string.illegal_account));
	}
    }
}
