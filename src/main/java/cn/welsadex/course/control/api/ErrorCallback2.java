/*
 * Routes Volley request errors to the callback's onError with the caller's tag, without logging.
 * RequestCallback's default methods let implementers of onFailure receive them too.
 */
package cn.welsadex.course.control.api;

import com.android.volley.Response;
import com.android.volley.VolleyError;

/**
 * Passes request errors to callback.onError. A null callback drops them.
 */
class ErrorCallback2 implements Response.ErrorListener {
    final RequestCallback callback;
    final Object tag;

    ErrorCallback2(RequestCallback callback, Object tag) {
        this.callback = callback;
        this.tag = tag;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        if (this.callback != null) {
            this.callback.onError(error, this.tag);
        }
    }
}
