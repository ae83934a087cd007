/*
 * Success listener for CommentApi.checkCommented. It reads the boolean "commented" field of the
 * JSON reply and passes the result, with the tag, to the RequestCallback.
 */
package cn.welsadex.course.control.api;

import org.json.JSONException;
import org.json.JSONObject;

import com.android.volley.Response;

/**
 * 评论检查回调
 */
class CommentedCallback implements Response.Listener {

    final CommentApi api;
    final RequestCallback callback;
    final Object tag;

    CommentedCallback(CommentApi api, RequestCallback callback, Object tag) {
        this.api = api;
        this.callback = callback;
        this.tag = tag;
    }

    @Override
    public void onResponse(Object response) {
        JSONObject reObj = (JSONObject) response;
        handleResponse(reObj);
    }

    public void handleResponse(JSONObject response) {
        try {
            // A reply without "commented" counts as false. A value getBoolean cannot read as a
            // boolean throws JSONException, which goes to onError.
            boolean commented = false;
            if (response.has("commented")) {
                commented = response.getBoolean("commented");
            }
            callback.onSuccess(commented, tag);
        } catch (JSONException e) {
            callback.onError(e, tag);
        }
    }
    
}
