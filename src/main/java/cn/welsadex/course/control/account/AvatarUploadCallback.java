/*
 * Receives the result of an avatar upload started from PersonalInfoActivity and updates that
 * activity. On success it reads avatarUrl from the JSON response and stores it through
 * AccountManager. It then shows the new image, dismisses the progress dialog, deletes the
 * temporary avatar file and posts an AvatarUpdate UpdateRequest. A missing avatarUrl is sent to
 * onError instead. Both paths clear the activity's pendingRequest, so CancelRequestListener no
 * longer has that request to cancel.
 */
package cn.welsadex.course.control.account;

import android.widget.Toast;

import org.json.JSONException;
import org.json.JSONObject;

import de.greenrobot.event.EventBus;
import cn.welsadex.course.R;
import cn.welsadex.course.common.file.FileUtils;
import cn.welsadex.course.control.api.RequestCallback;
import cn.welsadex.course.control.event.UpdateRequest;
import cn.welsadex.course.control.event.UpdateType;
import cn.welsadex.course.utils.Logger;
import cn.welsadex.course.utils.PathUtils;
import cn.welsadex.course.utils.ToastUtils;

import com.nostra13.universalimageloader.core.ImageLoader;

class AvatarUploadCallback implements RequestCallback {

	final PersonalInfoActivity personalInfoActivity;

	AvatarUploadCallback(PersonalInfoActivity activity) {
		this.personalInfoActivity = activity;
	}

	@Override
	public void onError(Exception ex, Object requestId) {
		ex.printStackTrace();
		personalInfoActivity.pendingRequest = null;
		ToastUtils.show(personalInfoActivity, personalInfoActivity.getString(R.string.upload_failed),
				Toast.LENGTH_LONG);
		personalInfoActivity.progressDialog.dismiss();
	}

	@Override
	public void onSuccess(Object result, Object requestId) {
		// The result is cast to JSONObject, so a result of any other type throws
		// ClassCastException here.
		handleAvatarUploaded((JSONObject) result, requestId);
	}

	public void handleAvatarUploaded(JSONObject result, Object requestId) {
		personalInfoActivity.pendingRequest = null;
		String imageUrl = null;
		try {
			// getString throws when the key is absent. That exception is caught, imageUrl stays
			// null, and control goes to onError below.
			imageUrl = result.getString("avatarUrl");
		} catch (JSONException e1) {
			e1.printStackTrace();
		}

		if (imageUrl == null) {
			onError(new Exception(" imageUri is null "), requestId);
		} else {
			// 保存新的头像地址并刷新头像显示
			Logger.debug("PersonalInfoActivity", "imageUri is " + imageUrl);

			AccountManager.getInstance().updateAvatarUrl(personalInfoActivity, imageUrl);
			// updateAvatarUrl stores the URL on the held user first, and this line then reads it
			// back from that user for display.
			ImageLoader.getInstance().displayImage(AccountManager.getInstance().getUser().getAvatarUrl(),
					personalInfoActivity.avatarView);
			personalInfoActivity.progressDialog.dismiss();
			// The temporary avatar file is deleted only on this success path. The error path
			// leaves it in place.
			FileUtils.deletePath(PathUtils.getTempAvatarPath(personalInfoActivity));
			EventBus.getDefault().post(
					new UpdateRequest(UpdateType.AvatarUpdate, AccountManager
							.getInstance().getUser()));

		}

	}
}
