/*
 * Handles the positive button of the install prompt. It reports 20006 to the waiting login or pay
 * listener, which ends that request, and then asks AccountManager to copy and launch the bundled
 * installer.
 */
package com.dorrerel.account;

import android.content.DialogInterface;

import com.dorrerel.account.listener.LoginListener;
import com.dorrerel.account.listener.PayListener;

class InstallClickListener implements android.content.DialogInterface.OnClickListener {
	final AccountManager account;
	private final Object target;
	
	InstallClickListener (AccountManager account, Object target) {
		this.account = account;
		this.target = target;
	}
	
	@Override
	public void onClick(DialogInterface dialog, int which) {
		if (target instanceof LoginListener) {
			((LoginListener) target).onError(20006);
		} else if (target instanceof PayListener) {
			((PayListener) target).onError(20006);
		}
		// Uses the manager's stored context, not the dialog's. The ended request has to be started
		// again after installation.
		account.installApk(account.context);
	}
}
