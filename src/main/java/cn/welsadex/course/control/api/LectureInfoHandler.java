/*
 * Parses a lecture JSON response with LectureDao.parseLecture and passes the result to
 * RequestCallback.onSuccess. A JSONException from parsing is printed and sent to onFailure. Other
 * exceptions are not caught, and the callback must be non-null.
 */
package cn.welsadex.course.control.api;

import cn.welsadex.course.domain.dao.lecture.LectureDao;

import org.json.JSONException;
import org.json.JSONObject;

import com.android.volley.Response;

class LectureInfoHandler implements Response.Listener {
    final LectureApi api;
    final RequestCallback callback;
    final Object tag;

    LectureInfoHandler(LectureApi api, RequestCallback callback, Object tag) {
        this.api = api;
        this.callback = callback;
        this.tag = tag;
    }

    @Override
    public void onResponse(Object response) {
        this.handleLectureInfo((JSONObject) response);
    }

    public void handleLectureInfo(JSONObject response) {
        try {
            this.callback.onSuccess(LectureDao.parseLecture(response), this.tag);
        }
        catch (JSONException e) {
            e.printStackTrace();
            this.callback.onFailure(e, this.tag);
        }
    }
}
