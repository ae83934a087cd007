package cn.welsadex.course.control.api;

import cn.welsadex.course.domain.dao.course.CourseDao;

import java.util.List;

import org.json.JSONObject;

import com.android.volley.Response;

class CourseListResponseHandler implements Response.Listener {
    final CourseListApi api;
    final RequestCallback callback;
    final Object tag;

    CourseListResponseHandler(CourseListApi api, RequestCallback callback, Object tag) {
        this.api = api;
        this.callback = callback;
        this.tag = tag;
    }

    @Override
    public void onResponse(Object response) {
        this.handleCourses((JSONObject) response);
    }

    /**
     * With no callback, the response is never parsed. An exception from parseCourseList or from
     * onSuccess becomes onFailure, so onFailure can follow an onSuccess that threw.
     */
    public void handleCourses(JSONObject response) {
        if (this.callback != null) {
            try {
                List courses = CourseDao.parseCourseList(response);
                this.callback.onSuccess(courses, this.tag);
            }
            catch (Exception e) {
                this.callback.onFailure(e, this.tag);
            }
        }
    }
}
