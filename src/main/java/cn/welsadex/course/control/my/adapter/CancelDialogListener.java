/*
 * Handles the negative button of the missing-file dialog by taking no action, so choosing it only
 * closes the dialog.
 */
package cn.welsadex.course.control.my.adapter;

import android.content.DialogInterface;

class CancelDialogListener implements android.content.DialogInterface.OnClickListener {

	final LectureAdapter adapter;

	CancelDialogListener(LectureAdapter adapter) {
		this.adapter = adapter;
	}

	public void onClick(DialogInterface dialog, int which) {
		//doNothing
	}

}
