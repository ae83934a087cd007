package cn.welsadex.course.control.api;

import android.util.Log;

import com.android.volley.Response;
import com.android.volley.VolleyError;

/**
 * Logs a request error and passes it to the callback's onFailure. A null callback only logs.
 */
class DefaultErrorListener implements Response.ErrorListener {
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
    public void onErrorResponse(VolleyError error) {
        Log.w("Api", "request failed, code " + BaseApi.getErrorCode(error), error);
        if (this.callback != null) {
            this.callback.onFailure(error, this.tag);
        }
    }
}
