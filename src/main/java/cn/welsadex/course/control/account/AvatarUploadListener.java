package cn.welsadex.course.control.account;

import org.json.JSONException;
import org.json.JSONObject;

import cn.welsadex.course.control.api.RequestCallback;

import com.android.volley.Response;
import com.android.volley.VolleyError;

/**
 * Hands the answer of the avatar upload, a JSON text, to the callback as a JSONObject; a failed
 * request or a body that is not JSON goes to onError.
 */
class AvatarUploadListener implements Response.Listener, Response.ErrorListener {

    final RequestCallback callback;
    final Object tag;

    AvatarUploadListener(RequestCallback callback, Object tag) {
        this.callback = callback;
        this.tag = tag;
    }

    @Override
    public void onResponse(Object response) {
        JSONObject json;
        try {
            json = new JSONObject((String) response);
        } catch (JSONException e) {
            callback.onError(e, tag);
            return;
        }
        callback.onSuccess(json, tag);
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        callback.onError(error, tag);
    }
}
