package cn.welsadex.course.control.api;

/**
 * Passes the response, cast to String, to the callback unchanged. Any other response type throws
 * ClassCastException.
 */
class FeedbackResultHandler implements com.a.a.x {
    final FeedbackApi api;
    final RequestCallback callback;
    final Object tag;

    FeedbackResultHandler(FeedbackApi api, RequestCallback callback, Object tag) {
        this.api = api;
        this.callback = callback;
        this.tag = tag;
    }

    @Override
    public void a(Object response) {
        this.deliverResult((String) response);
    }

    public void deliverResult(String result) {
        this.callback.onSuccess(result, this.tag);
    }
}
