/*
 * Opens ModifyPhoneActivity from PersonalInfoActivity after checking the held user's email and
 * phone verification state.
 */
package cn.welsadex.course.control.account;

import android.content.Intent;
import android.view.View;

import cn.welsadex.course.R;
import cn.welsadex.course.control.account.modify.ModifyPhoneActivity;
import cn.welsadex.course.domain.entity.user.UserInfoEntity;
import cn.welsadex.course.utils.Logger;
import cn.welsadex.course.utils.ToastUtils;

class OpenModifyPhoneListener implements View.OnClickListener {

	final PersonalInfoActivity personalInfoActivity;

	OpenModifyPhoneListener(PersonalInfoActivity activity) {
		this.personalInfoActivity = activity;
	}

	@Override
	public void onClick(View v) {

		UserInfoEntity user = AccountManager.getInstance().getUser();

		// With no held user, the click is only logged.
		if (user == null) {
			Logger.debug("PersonalInfoActivity", " user not logined ");
			return;
		}
		// The click is blocked only when an email is set but unverified and the phone is missing
		// or unverified. For example, email set, emailVerified false and phone null gives the
		// phone_not_bind toast. A user with no email always passes.
		if (user.getEmail() != null && !user.isEmailVerified()
				&& (user.getPhone() == null || !user.isVerified())) {
			ToastUtils.show(personalInfoActivity, R.string.phone_not_bind);
			return;
		}
		Intent intent = new Intent();
		intent.setClass(personalInfoActivity, ModifyPhoneActivity.class);
		personalInfoActivity.startActivity(intent);
	}

}
