package cn.welsadex.course.control.api;

/**
 * Hands the String body of the answer to the callback unchanged. A null callback drops it.
 */
class PutListener implements com.a.a.x {
    final RequestCallback callback;
    final Object tag;

    PutListener(RequestCallback callback, Object tag) {
        this.callback = callback;
        this.tag = tag;
    }

    @Override
    public void a(Object response) {
        if (this.callback != null) {
            this.callback.onSuccess(response, this.tag);
        }
    }
}
