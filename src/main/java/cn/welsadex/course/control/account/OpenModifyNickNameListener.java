/*
 * Starts ModifyNickNameActivity from PersonalInfoActivity when the bound view is clicked. It
 * passes no extras and does not check whether a user is held.
 */
package cn.welsadex.course.control.account;

import android.content.Intent;
import android.view.View;

import cn.welsadex.course.control.account.modify.ModifyNickNameActivity;

class OpenModifyNickNameListener implements View.OnClickListener {

	final PersonalInfoActivity personalInfoActivity;

	OpenModifyNickNameListener(PersonalInfoActivity activity) {
		this.personalInfoActivity = activity;
	}

	@Override
	public void onClick(View v) {
		Intent intent = new Intent();
		intent.setClass(personalInfoActivity, ModifyNickNameActivity.class);
		personalInfoActivity.startActivity(intent);
	}

}
