/*
 * Handles the reply to a request started by CourseIntroduceActivity: the progress indicator is
 * hidden in every case, then a reply that CourseStatParser reads as successful opens the study
 * page. Transport failures, unsuccessful replies and JSON errors all end in the same network_error
 * toast.
 */
package cn.welsadex.course.control.discover.introduce;

import android.widget.Toast;

import cn.welsadex.course.R;
import cn.welsadex.course.control.api.ResultCallback;
import cn.welsadex.course.domain.dao.course.CourseStatParser;
import cn.welsadex.course.utils.ToastUtils;

import org.json.JSONException;
import org.json.JSONObject;

class ResponseHandler implements ResultCallback {
	final CourseIntroduceActivity activity;
	ResponseHandler(CourseIntroduceActivity activity){
		this.activity = activity;
	}

	@Override
	public void onFailure(Exception paramException, Object paramObject) {
		paramException.printStackTrace();
		activity.hideProgress();
		ToastUtils.show(activity.context, activity.getString(R.string.network_error),
				Toast.LENGTH_SHORT);
	}

	@Override
	public void onSuccess(JSONObject paramJSONObject, Object paramObject) {
		// Hidden before parsing, so it goes away whether parsing succeeds or throws.
		activity.hideProgress();
		try {
			if (CourseStatParser.parseCourseStat(paramJSONObject).isSuccess()) {
				activity.openStudyPage();
			} else {
				ToastUtils.show(activity.context, activity.getString(R.string.network_error),
						Toast.LENGTH_SHORT);
			}
		} catch (JSONException localJSONException) {
			localJSONException.printStackTrace();
			ToastUtils.show(activity.context, activity.getString(R.string.network_error),
					Toast.LENGTH_SHORT);
		}
	}
}
