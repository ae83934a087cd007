package cn.welsadex.course.control.api;

/**
 * Forwards the error with its tag. A null callback is ignored.
 */
class CourseListErrorHandler implements com.a.a.w {
    final CourseListApi api;
    final RequestCallback callback;
    final Object tag;

    CourseListErrorHandler(CourseListApi api, RequestCallback callback, Object tag) {
        this.api = api;
        this.callback = callback;
        this.tag = tag;
    }

    @Override
    public void a(com.a.a.ac error) {
        if (this.callback != null) {
            this.callback.onFailure(error, this.tag);
        }
    }
}
