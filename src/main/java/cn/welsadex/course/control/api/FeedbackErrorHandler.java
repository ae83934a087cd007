package cn.welsadex.course.control.api;

/**
 * Forwards a request error to the callback along with the original tag.
 */
class FeedbackErrorHandler implements com.a.a.w {
    final FeedbackApi api;
    final RequestCallback callback;
    final Object tag;

    FeedbackErrorHandler(FeedbackApi api, RequestCallback callback, Object tag) {
        this.api = api;
        this.callback = callback;
        this.tag = tag;
    }

    @Override
    public void a(com.a.a.ac error) {
        this.callback.onFailure(error, this.tag);
    }
}
