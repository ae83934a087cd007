/*
 * Forwards the click to AccountFragment.openMessageList. No refresh happens in this class.
 */
package cn.welsadex.course.control.account;

import android.view.View;

class RefreshClickListener implements View.OnClickListener {

	final AccountFragment accountFragment;

	RefreshClickListener(AccountFragment accountFragment) {
		this.accountFragment = accountFragment;
	}

	@Override
	public void onClick(View v) {
		accountFragment.openMessageList();
	}

}
