/*
 * Opens PersonalInfoActivity on click through the fragment's own startActivity, not through
 * getActivity() as OpenBalanceListener and OpenRedEnvelopeListener do.
 */
package cn.welsadex.course.control.account;

import android.content.Intent;
import android.view.View;

class OpenPersonalInfoListener implements View.OnClickListener {

	final AccountFragment accountFragment;

	OpenPersonalInfoListener(AccountFragment accountFragment) {
		this.accountFragment = accountFragment;
	}

	@Override
	public void onClick(View v) {

		Intent intent = new Intent(accountFragment.getActivity(),
				PersonalInfoActivity.class);

		accountFragment.startActivity(intent);
	}

}
