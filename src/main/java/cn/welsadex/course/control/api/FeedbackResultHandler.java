/*
 * Delivers the raw String body of a feedback POST to RequestCallback.onSuccess without parsing it.
 * The callback must be non-null, and a non-String response fails the cast.
 */
package cn.welsadex.course.control.api;

import com.android.volley.Response;

class FeedbackResultHandler implements Response.Listener {
    final FeedbackApi api;
    final RequestCallback callback;
    final Object tag;

    FeedbackResultHandler(FeedbackApi api, RequestCallback callback, Object tag) {
        this.api = api;
        this.callback = callback;
        this.tag = tag;
    }

    @Override
    public void onResponse(Object response) {
        this.deliverResult((String) response);
    }

    public void deliverResult(String result) {
        this.callback.onSuccess(result, this.tag);
    }
}
