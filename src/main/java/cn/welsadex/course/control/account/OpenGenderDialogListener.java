/*
 * Opens a GenderSelectDialog preset to the held user's gender and wired to the activity's
 * genderSelectListener, so a choice in the dialog leads to GenderSelectListener.
 */
package cn.welsadex.course.control.account;

import android.view.View;

class OpenGenderDialogListener implements View.OnClickListener {

	final PersonalInfoActivity personalInfoActivity;

	OpenGenderDialogListener(PersonalInfoActivity activity) {
		this.personalInfoActivity = activity;
	}

	@Override
	public void onClick(View v) {
		// Without a held user, the click does nothing.
		if (AccountManager.getInstance().getUser() != null) {
			GenderSelectDialog genderDialog = new GenderSelectDialog(
					personalInfoActivity);
			genderDialog.setGender(AccountManager.getInstance().getUser()
					.getGender());
			genderDialog
					.setGenderSelectListener(personalInfoActivity.genderSelectListener);
			genderDialog.show();
		}
	}

}
