package cn.welsadex.course.control.api;

/**
 * Passes request errors to callback.onError. A null callback drops them.
 */
class ErrorCallback2 implements com.a.a.w {
    final RequestCallback callback;
    final Object tag;

    ErrorCallback2(RequestCallback callback, Object tag) {
        this.callback = callback;
        this.tag = tag;
    }

    @Override
    public void a(com.a.a.ac error) {
        if (this.callback != null) {
            this.callback.onError(error, this.tag);
        }
    }
}
