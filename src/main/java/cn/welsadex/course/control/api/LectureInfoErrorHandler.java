package cn.welsadex.course.control.api;

class LectureInfoErrorHandler implements com.a.a.w {
    final LectureApi api;
    final RequestCallback callback;
    final Object tag;

    LectureInfoErrorHandler(LectureApi api, RequestCallback callback, Object tag) {
        this.api = api;
        this.callback = callback;
        this.tag = tag;
    }

    /**
     * Prints the error, then forwards it. The callback must be non-null.
     */
    @Override
    public void a(com.a.a.ac error) {
        error.printStackTrace();
        this.callback.onFailure(error, this.tag);
    }
}
