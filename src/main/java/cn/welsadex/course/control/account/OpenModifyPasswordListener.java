/*
 * Opens the password change screen from AccountFragment only for a logged-in user who has a
 * contact set. A user without a contact gets the need_bind_phone toast instead.
 */
package cn.welsadex.course.control.account;

import android.view.View;

import cn.welsadex.course.R;
import cn.welsadex.course.control.account.modify.ModifyPasswordActivity;
import cn.welsadex.course.utils.ToastUtils;

class OpenModifyPasswordListener implements View.OnClickListener {

	final AccountFragment accountFragment;

	OpenModifyPasswordListener(AccountFragment accountFragment) {
		this.accountFragment = accountFragment;
	}

	@Override
	public void onClick(View v) {
		// When the user is not logged in, the click is ignored without any message.
		if (AccountManager.getInstance().isLoggedIn()) {
			// getUser() is non-null here because isLoggedIn has just returned true.
			if (AccountManager.getInstance().getUser().getContact() == null) {
				ToastUtils.show(
						accountFragment.getActivity(),
						accountFragment.getActivity().getString(
								R.string.need_bind_phone));
			} else {
				ModifyPasswordActivity.launch(accountFragment.getActivity());
			}
		}
	}

}
