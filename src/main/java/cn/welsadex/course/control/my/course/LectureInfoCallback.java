/*
 * Handles the lecture info response for LectureFragment. It reads the "info" string into the
 * fragment, sets it on the text view and shows the data panel. A null response or a missing key
 * goes through onFailure, which shows the error panel.
 */
package cn.welsadex.course.control.my.course;

import org.json.JSONException;
import org.json.JSONObject;

import cn.welsadex.course.control.api.RequestCallback;

/**
 * 获取讲座信息的Callback类
 */
class LectureInfoCallback implements RequestCallback {

    final LectureFragment fragment;

    LectureInfoCallback(final LectureFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onFailure(Exception ex, Object state) {
        ex.printStackTrace();
        fragment.showErrorView();
    }

    @Override
    public void onSuccess(Object obj, Object state) {
        handleInfo((JSONObject) obj, state);
    }

    public void handleInfo(JSONObject jsonInfo, Object state) {
        if (jsonInfo == null) {
            onFailure(new Exception(" response is null "), state);
            return;
        }
        try {
            // JSONObject.getString throws when the key is absent, which sends a malformed response
            // down the failure path.
            fragment.info = jsonInfo.getString("info");
        } catch (JSONException exception) {
            onFailure(exception, state);
            return;
        }

        fragment.infoText.setText(fragment.info);
        fragment.showDataView();
    }
}
