package cn.welsadex.course.control.api;

/**
 * Forwards the request error to the callback with its tag. The callback must be non-null.
 */
class CourseInfoErrorHandler implements com.a.a.w {
    final CategoryApi api;
    final ResultCallback callback;
    final Object tag;

    CourseInfoErrorHandler(CategoryApi api, ResultCallback callback, Object tag) {
        this.api = api;
        this.callback = callback;
        this.tag = tag;
    }

    @Override
    public void a(com.a.a.ac error) {
        this.callback.onFailure(error, this.tag);
    }
}
