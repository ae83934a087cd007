/*
 * Error listener used by DiscussApi.getCommentList. It forwards the VolleyError unchanged, with
 * the tag, to the RequestCallback, so the receiver can pass it to BaseApi.getErrorCode or
 * getStatusCode.
 */
package cn.welsadex.course.control.api;

import com.android.volley.Response;
import com.android.volley.VolleyError;

class ErrorCallback implements Response.ErrorListener {
    final DiscussApi api;
    final RequestCallback callback;
    final Object tag;

    ErrorCallback(DiscussApi api, RequestCallback callBack, Object tag) {
        this.api = api;
        this.callback = callBack;
        this.tag = tag;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        callback.onError(error, tag);
    }
}
