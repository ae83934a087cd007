package cn.welsadex.course.control.api;

import android.util.Log;

/**
 * Logs a request error and passes it to the callback's onFailure. A null callback only logs.
 */
class DefaultErrorListener implements com.a.a.w {
    final RequestCallback callback;
    final Object tag;

    DefaultErrorListener() {
        this(null, null);
    }

    DefaultErrorListener(RequestCallback callback, Object tag) {
        this.callback = callback;
        this.tag = tag;
    }

    @Override
    public void a(com.a.a.ac error) {
        Log.w("Api", "request failed, code " + BaseApi.getErrorCode(error), error);
        if (this.callback != null) {
            this.callback.onFailure(error, this.tag);
        }
    }
}
