/*
 * Shows a logout confirmation dialog for AccountFragment. The dialog's positive button runs
 * LogoutConfirmListener.
 */
package cn.welsadex.course.control.account;

import android.view.View;

import cn.welsadex.course.R;
import cn.welsadex.course.common.widget.dialog.ConfirmDialog;

class LogoutClickListener implements View.OnClickListener {

	final AccountFragment accountFragment;

	LogoutClickListener(AccountFragment accountFragment) {
		this.accountFragment = accountFragment;
	}

	@Override
	public void onClick(View v) {
		// The ConfirmDialog is built on the first click and kept in the fragment's dialogLoader.
		// Later clicks reuse the same dialog and the same positive listener.
		if (accountFragment.dialogLoader == null) {
			accountFragment.dialogLoader = new ConfirmDialog(
					accountFragment.getActivity(),
					accountFragment.getString(R.string.dialog_title),
					accountFragment.getString(R.string.exit_confirm));

			accountFragment.dialogLoader.setPositiveListener(new LogoutConfirmListener(
					LogoutClickListener.this));

		}
		accountFragment.dialogLoader.show();
	}

}
