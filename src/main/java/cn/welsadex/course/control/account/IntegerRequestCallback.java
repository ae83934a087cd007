/*
 * Receives an integer count for AccountFragment. It caches the count with
 * UserPreferences.saveRedEnvelope and shows it in the fragment's moneyView. onError does nothing.
 */
package cn.welsadex.course.control.account;

import cn.welsadex.course.control.api.RequestCallback;

class IntegerRequestCallback implements RequestCallback {

	final AccountFragment accountFragment;

	IntegerRequestCallback(AccountFragment accountFragment) {
		this.accountFragment = accountFragment;
	}

	@Override
	public void onError(Exception ex, Object requestId) {

	}

	/**
	 * 红包数量处理
	 */
	public void handleResult(Integer result, Object requestId) {
		// getActivity() is null once the fragment is detached, and the result is then dropped
		// without being saved.
		if (accountFragment.getActivity() != null) {
			UserPreferences.getInstance().saveRedEnvelope(
					accountFragment.getActivity(), result);
			accountFragment.showAmount(accountFragment.moneyView, result);
		}
	}

	@Override
	public void onSuccess(Object result, Object requestId) {
		handleResult((Integer) result, requestId);
	}

}
