/*
 * Runs the logout after the user confirms it. It shows progress on AccountFragment and logs out
 * through AccountManager. It then calls b() on the user record DAO and on the user cache DAO from
 * DatabaseManager, hides progress and starts LoginActivity.
 */
package cn.welsadex.course.control.account;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;

import cn.welsadex.course.MainApplication;
import cn.welsadex.course.common.widget.dialog.DialogClickListener;
import cn.welsadex.course.domain.DatabaseManager;

class LogoutConfirmListener implements DialogClickListener {

	final LogoutClickListener logoutClickListener;

	LogoutConfirmListener(LogoutClickListener logoutClickListener) {
		this.logoutClickListener = logoutClickListener;
	}

	@Override
	public void onClick(Dialog dialog, View v) {

		// Every step below runs synchronously inside this click, so showProgress and hideProgress
		// bracket the work within one call.
		logoutClickListener.accountFragment.showProgress();

		// 登出和删除本地数据库
		AccountManager.getInstance().logout(
				logoutClickListener.accountFragment.getActivity());
		DatabaseManager
				.getInstance(MainApplication.getAppContext())
				.getDaoSession().getUserRecordDao().b();
		DatabaseManager
				.getInstance(MainApplication.getAppContext())
				.getDaoSession().getUserCacheDao().b();
		logoutClickListener.accountFragment.hideProgress();

		Intent intent = new Intent();
		intent.setClass(logoutClickListener.accountFragment.getActivity(),
				LoginActivity.class);
		// LoginActivity is started from the fragment's activity. That activity is not finished
		// here.
		logoutClickListener.accountFragment.getActivity().startActivity(intent);
	}

}
