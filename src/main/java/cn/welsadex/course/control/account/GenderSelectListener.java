/*
 * Starts a gender update when a gender is picked in the dialog. It shows progress and sends the
 * request through RequestManager with the activity's genderCallback.
 */
package cn.welsadex.course.control.account;

import cn.welsadex.course.control.api.RequestManager;

class GenderSelectListener implements OnGenderSelectListener {

	final PersonalInfoActivity personalInfoActivity;

	GenderSelectListener(PersonalInfoActivity activity) {
		this.personalInfoActivity = activity;
	}

	@Override
	public void onGenderSelected(int gender) {
		// No request is sent when no user is held or when the chosen gender equals the current
		// one.
		if (AccountManager.getInstance().getUser() != null
				&& AccountManager.getInstance().getUser().getGender() != gender) {
			// The gender itself is stored as pendingRequest and passed as the request id.
			// GenderUpdateCallback casts it back to Integer.
			personalInfoActivity.pendingRequest = gender;
			personalInfoActivity.showProgress();
			RequestManager.getInstance().updateGender(
					AccountManager.getInstance().getUserId(),
					AccountManager.getInstance().getUserName(),
					gender,
					personalInfoActivity.genderCallback,
					personalInfoActivity.pendingRequest);
		}
	}

}
