/*
 * Receives the loaded balance for AccountFragment. It saves the amount with
 * UserPreferences.saveBalance and shows it in the fragment's balanceView. Results that arrive
 * after the fragment detaches are dropped, and errors only print a stack trace.
 */
package cn.welsadex.course.control.account;

import cn.welsadex.course.control.job.BalanceListener;

class UserValueCallback implements BalanceListener {

	final AccountFragment accountFragment;

	UserValueCallback(AccountFragment accountFragment) {
		this.accountFragment = accountFragment;
	}

	@Override
	public void onBalanceLoaded(int amount) {
		if (accountFragment.getActivity() != null) {
			UserPreferences.getInstance().saveBalance(
					accountFragment.getActivity(), amount);
			accountFragment.showAmount(accountFragment.balanceView, amount);
		}
	}

	@Override
	public void onError(Throwable e) {
		e.printStackTrace();
	}

}
