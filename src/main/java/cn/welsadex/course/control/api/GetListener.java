package cn.welsadex.course.control.api;

import com.android.volley.Response;

/**
 * Hands the JSONObject of a GET to the callback unchanged. A null callback drops it.
 */
class GetListener implements Response.Listener {
    final RequestCallback callback;
    final Object tag;

    GetListener(RequestCallback callback, Object tag) {
        this.callback = callback;
        this.tag = tag;
    }

    @Override
    public void onResponse(Object response) {
        if (this.callback != null) {
            this.callback.onSuccess(response, this.tag);
        }
    }
}
