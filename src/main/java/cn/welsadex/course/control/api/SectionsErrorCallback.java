package cn.welsadex.course.control.api;

/**
 * Forwards the request error to the callback, with no cache-job fallback.
 */
class SectionsErrorCallback implements com.a.a.w {
    final LectureApi api;
    final RequestCallback callback;
    final Object tag;

    SectionsErrorCallback(LectureApi api, RequestCallback callback, Object tag) {
        this.api = api;
        this.callback = callback;
        this.tag = tag;
    }

    @Override
    public void a(com.a.a.ac error) {
        this.callback.onFailure(error, this.tag);
    }
}
