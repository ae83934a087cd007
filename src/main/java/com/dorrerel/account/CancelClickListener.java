/*
 * Handles the negative button of the install prompt. It reports 20000 to the waiting login or pay
 * listener and does nothing else; any other target type is ignored.
 */
package com.dorrerel.account;

import android.content.DialogInterface;

import com.dorrerel.account.listener.LoginListener;
import com.dorrerel.account.listener.PayListener;

class CancelClickListener implements android.content.DialogInterface.OnClickListener {
	private final Object target;
	final AccountManager account;
	
	CancelClickListener (AccountManager account, Object target) {
		this.account = account;
		this.target = target;
	}
	
	@Override
	public void onClick(DialogInterface dialog, int which) {
		if (target instanceof LoginListener) {
			((LoginListener) target).onError(20000);
		} else if (target instanceof PayListener) {
			((PayListener) target).onError(20000);
		}
	}
}
