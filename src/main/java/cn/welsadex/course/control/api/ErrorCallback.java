package cn.welsadex.course.control.api;

/**
 * Passes request errors to callback.onError unchanged.
 */
class ErrorCallback implements com.a.a.w {
    final DiscussApi api;
    final RequestCallback callback;
    final Object tag;

    ErrorCallback(DiscussApi api, RequestCallback callBack, Object tag) {
        this.api = api;
        this.callback = callBack;
        this.tag = tag;
    }

    @Override
    public void a(com.a.a.ac error) {
        // callback must be non-null.
        callback.onError(error, tag);
    }
}
