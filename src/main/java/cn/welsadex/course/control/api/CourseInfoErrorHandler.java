/*
 * Forwards a Volley error to the ResultCallback together with the request tag. The callback is not
 * null-checked, and api is stored but never read.
 */
package cn.welsadex.course.control.api;

import com.android.volley.Response;
import com.android.volley.VolleyError;

class CourseInfoErrorHandler implements Response.ErrorListener {
    final CategoryApi api;
    final ResultCallback callback;
    final Object tag;

    CourseInfoErrorHandler(CategoryApi api, ResultCallback callback, Object tag) {
        this.api = api;
        this.callback = callback;
        this.tag = tag;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        this.callback.onFailure(error, this.tag);
    }
}
