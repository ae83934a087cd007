/*
 * Success listener for fetchSections. It logs the JSON, parses it into lectures through the shared
 * DAO, delivers them to onSuccess, and only then queues a LectureSaveJob with the course id and
 * the list. Any exception in these steps is printed, wrapped in a VolleyError and passed to the
 * error listener supplied by fetchSections.
 */
package cn.welsadex.course.control.api;

import cn.welsadex.course.MainApplication;
import cn.welsadex.course.control.job.JobManager;
import cn.welsadex.course.control.job.LectureSaveJob;
import cn.welsadex.course.domain.DatabaseManager;
import cn.welsadex.course.utils.Logger;

import java.util.List;

import org.json.JSONObject;

import com.android.volley.Response;
import com.android.volley.VolleyError;

class SectionsResponseHandler implements Response.Listener {
    final LectureApi api;
    final RequestCallback callback;
    final Object tag;
    final String courseId;
    final Response.ErrorListener errorCallback;

    SectionsResponseHandler(LectureApi api, RequestCallback callback, Object tag, String courseId, Response.ErrorListener errorCallback) {
        this.api = api;
        this.callback = callback;
        this.tag = tag;
        this.courseId = courseId;
        this.errorCallback = errorCallback;
    }

    @Override
    public void onResponse(Object response) {
        this.handleSectionsResult((JSONObject) response);
    }

    public void handleSectionsResult(JSONObject response) {
        try {
            Logger.debug(LectureApi.TAG, response.toString());
            List lectures = DatabaseManager.getInstance(MainApplication.getAppContext()).getDaoSession().getLectureDao().parseSections(response);
            // onSuccess runs before the save job is queued. If onSuccess throws, no save job is
            // queued, and the error listener still runs after the callback has already seen the
            // result.
            this.callback.onSuccess(lectures, this.tag);
            JobManager.getInstance().addJob(new LectureSaveJob(this.courseId, lectures));
        }
        catch (Exception e) {
            e.printStackTrace();
            this.errorCallback.onErrorResponse(new VolleyError(e));
        }
    }
}
