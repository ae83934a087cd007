/*
 * Hides the soft keyboard and then runs RegisterActivity.attemptRegister when submit is clicked.
 * Hiding comes first, so validation errors and toasts appear with the keyboard already closed.
 */
package cn.welsadex.course.control.account;

import android.view.View;

import cn.welsadex.course.utils.ui.ActivityHelper;

class RegisterSubmitListener implements View.OnClickListener {

	final RegisterActivity registerActivity;

	RegisterSubmitListener(RegisterActivity registerActivity) {
		this.registerActivity = registerActivity;
	}

	@Override
	public void onClick(View v) {
		ActivityHelper.hideKeyboard(registerActivity);
		registerActivity.attemptRegister();

	}

}
