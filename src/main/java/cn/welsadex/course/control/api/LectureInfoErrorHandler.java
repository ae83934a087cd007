/*
 * Prints the Volley error's stack trace, then reports the error to the RequestCallback with the
 * tag; the callback is not null-checked.
 */
package cn.welsadex.course.control.api;

import com.android.volley.Response;
import com.android.volley.VolleyError;

class LectureInfoErrorHandler implements Response.ErrorListener {
    final LectureApi api;
    final RequestCallback callback;
    final Object tag;

    LectureInfoErrorHandler(LectureApi api, RequestCallback callback, Object tag) {
        this.api = api;
        this.callback = callback;
        this.tag = tag;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        error.printStackTrace();
        this.callback.onFailure(error, this.tag);
    }
}
