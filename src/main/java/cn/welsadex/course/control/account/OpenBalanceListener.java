/*
 * Opens BalanceActivity from the activity hosting AccountFragment when the bound view is clicked.
 * No extras are passed.
 */
package cn.welsadex.course.control.account;

import android.content.Intent;
import android.view.View;

import cn.welsadex.course.control.account.balance.BalanceActivity;

class OpenBalanceListener implements View.OnClickListener {

	final AccountFragment accountFragment;

	OpenBalanceListener(AccountFragment accountFragment) {
		this.accountFragment = accountFragment;
	}

	@Override
	public void onClick(View v) {
		// getActivity() is used without a null check, so this relies on the fragment being
		// attached when the click arrives.
		Intent intent = new Intent(accountFragment.getActivity(),
				BalanceActivity.class);
		accountFragment.getActivity().startActivity(intent);
	}

}
