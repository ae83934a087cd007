/*
 * Passes a feedback request's Volley error to the RequestCallback with its tag; unlike
 * CourseListErrorHandler, it does not check the callback for null.
 */
package cn.welsadex.course.control.api;

import com.android.volley.Response;
import com.android.volley.VolleyError;

class FeedbackErrorHandler implements Response.ErrorListener {
    final FeedbackApi api;
    final RequestCallback callback;
    final Object tag;

    FeedbackErrorHandler(FeedbackApi api, RequestCallback callback, Object tag) {
        this.api = api;
        this.callback = callback;
        this.tag = tag;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        this.callback.onFailure(error, this.tag);
    }
}
