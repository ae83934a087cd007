/*
 * Handles the result of an invitation request for InviteActivity. On error it picks a hint toast
 * by the server error code. On success it marks the user as invited, opens MainActivity and
 * finishes the invite screen. Both paths dismiss the progress dialog.
 */
package cn.welsadex.course.control.invitate;

import android.content.Intent;

import cn.welsadex.course.MainActivity;
import cn.welsadex.course.R;
import cn.welsadex.course.control.api.BaseApi;
import cn.welsadex.course.control.api.RequestCallback;
import cn.welsadex.course.utils.ToastUtils;

import org.json.JSONObject;

class InviteResponseHandler implements RequestCallback {
    final InviteActivity activity;

    InviteResponseHandler(InviteActivity activity) {
        this.activity = activity;
    }
    @Override
    public void onError(Exception exception, Object tag) {
        exception.printStackTrace();
        // Error code 40 gets its own hint; any other failure, including one with no code, shows
        // the general hint.
        if (BaseApi.getErrorCode(exception) == 40) {
            ToastUtils.show(activity, R.string.invite_fragment_error_code_hint);
        } else {
            ToastUtils.show(activity, R.string.invite_activity_error_code_hint);
        }
        // Runs after either toast, so the dialog is dismissed whatever the error.
        activity.hideProgress();
    }
    @Override
    public void onSuccess(Object json, Object tag) {
        // The response is cast to JSONObject, so a non-object payload fails here before
        // handleResponse runs.
        handleResponse((JSONObject) json, tag);
    }
    public void handleResponse(JSONObject jsonObject, Object tag) {
        activity.hideProgress();
        // The invited state is stored before MainActivity starts, and the response content is not
        // read.
        InviteState.getInstance().setInvited(activity, true);
        Intent intent = new Intent(activity, MainActivity.class);
        activity.startActivity(intent);
        // Finishing removes the invite screen, so back from MainActivity does not return to it.
        activity.finish();
    }
}
