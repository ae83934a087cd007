/*
 * Cancels PersonalInfoActivity's outstanding request when its progress dialog is cancelled, by
 * passing the activity's pendingRequest to VolleyHelper.cancelAll.
 */
package cn.welsadex.course.control.account;

import android.content.DialogInterface;

import cn.welsadex.course.common.net.VolleyHelper;

class CancelRequestListener implements DialogInterface.OnCancelListener {

	final PersonalInfoActivity personalInfoActivity;

	CancelRequestListener(PersonalInfoActivity activity) {
		this.personalInfoActivity = activity;
	}

	@Override
	public void onCancel(DialogInterface dialog) {
		VolleyHelper.cancelAll(personalInfoActivity.pendingRequest);
	}

}
