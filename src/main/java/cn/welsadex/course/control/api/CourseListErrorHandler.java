/*
 * Reports a course-list Volley error to the RequestCallback with the tag; when the callback is
 * null, the error is silently dropped.
 */
package cn.welsadex.course.control.api;

import com.android.volley.Response;
import com.android.volley.VolleyError;

class CourseListErrorHandler implements Response.ErrorListener {
    final CourseListApi api;
    final RequestCallback callback;
    final Object tag;

    CourseListErrorHandler(CourseListApi api, RequestCallback callback, Object tag) {
        this.api = api;
        this.callback = callback;
        this.tag = tag;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        if (this.callback != null) {
            this.callback.onFailure(error, this.tag);
        }
    }
}
