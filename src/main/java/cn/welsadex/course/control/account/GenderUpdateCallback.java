/*
 * Handles the response to a gender update sent by GenderSelectListener. On success it takes the
 * new gender from the request id, not from the JSON response. It writes that gender to the held
 * user, saves the user through AccountManager.setUser, posts a GenderUpdate UpdateRequest,
 * refreshes PersonalInfoActivity and shows a success toast. On error it clears pendingRequest,
 * refreshes the view and shows an error toast.
 */
package cn.welsadex.course.control.account;

import org.json.JSONObject;

import de.greenrobot.event.EventBus;
import cn.welsadex.course.R;
import cn.welsadex.course.control.api.RequestCallback;
import cn.welsadex.course.control.event.UpdateRequest;
import cn.welsadex.course.control.event.UpdateType;
import cn.welsadex.course.domain.entity.user.UserInfoEntity;
import cn.welsadex.course.utils.ToastUtils;

class GenderUpdateCallback implements RequestCallback {

	final PersonalInfoActivity personalInfoActivity;

	GenderUpdateCallback(PersonalInfoActivity activity) {
		this.personalInfoActivity = activity;
	}
	@Override
	public void onError(Exception ex, Object requestId) {
		ex.printStackTrace();
		personalInfoActivity.pendingRequest = null;
		personalInfoActivity.refreshView();
		ToastUtils.show(personalInfoActivity, personalInfoActivity.getString(R.string.updating_info_error));
	}

	@Override
	public void onSuccess(Object result, Object requestId) {
		handleGenderUpdated((JSONObject) result, requestId);
	}

	public void handleGenderUpdated(JSONObject result, Object requestId) {
		personalInfoActivity.pendingRequest = null;
		// requestId is the Integer gender that GenderSelectListener set as pendingRequest. The
		// JSON result is never read.
		Integer gender = (Integer) requestId;
		// If no user is held when the response arrives, nothing is updated and no toast is shown.
		if (AccountManager.getInstance().getUser() != null) {
			UserInfoEntity user = AccountManager.getInstance().getUser();
			user.setGender(gender);
			AccountManager.getInstance().setUser(personalInfoActivity, user);
			EventBus.getDefault().post(
					new UpdateRequest(UpdateType.GenderUpdate, user));
			personalInfoActivity.refreshView();
			ToastUtils
					.show(personalInfoActivity, personalInfoActivity.getString(R.string.update_info_success));
		}
	}
}
