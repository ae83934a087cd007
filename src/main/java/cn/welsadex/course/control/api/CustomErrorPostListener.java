package cn.welsadex.course.control.api;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Parses the String body into a JSONObject for the callback; a body that is not a JSON object
 * goes to onFailure. A null callback drops both.
 */
class CustomErrorPostListener implements com.a.a.x {
    final RequestCallback callback;
    final Object tag;

    CustomErrorPostListener(RequestCallback callback, Object tag) {
        this.callback = callback;
        this.tag = tag;
    }

    @Override
    public void a(Object response) {
        if (this.callback == null) {
            return;
        }
        JSONObject json;
        try {
            json = new JSONObject((String) response);
        } catch (JSONException e) {
            this.callback.onFailure(e, this.tag);
            return;
        }
        this.callback.onSuccess(json, this.tag);
    }
}
