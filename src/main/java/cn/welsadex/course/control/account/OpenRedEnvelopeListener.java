/*
 * Starts RedEnvelopeActivity from the activity hosting AccountFragment when the bound view is
 * clicked. No extras are passed.
 */
package cn.welsadex.course.control.account;

import android.content.Intent;
import android.view.View;

import cn.welsadex.course.control.account.redenvelope.RedEnvelopeActivity;

class OpenRedEnvelopeListener implements View.OnClickListener {

	final AccountFragment accountFragment;

	OpenRedEnvelopeListener(AccountFragment accountFragment) {
		this.accountFragment = accountFragment;
	}

	@Override
	public void onClick(View v) {
		// getActivity() is used without a null check, so the fragment must be attached when the
		// click arrives.
		Intent intent = new Intent(accountFragment.getActivity(),
				RedEnvelopeActivity.class);
		accountFragment.getActivity().startActivity(intent);
	}

}
