/*
 * Turns a String response body into a JSONObject for RequestCallback.onSuccess. Text that is not
 * valid JSON is printed and reported to onFailure. A null callback is allowed: parsing is skipped
 * and nothing is reported.
 */
package cn.welsadex.course.control.api;

import org.json.JSONException;
import org.json.JSONObject;

import com.android.volley.Response;

final class JsonResponseHandler implements Response.Listener {
    final RequestCallback callback;
    final Object tag;

    JsonResponseHandler(RequestCallback callback, Object tag) {
        this.callback = callback;
        this.tag = tag;
    }

    @Override
    public void onResponse(Object response) {
        this.parseJson((String) response);
    }

    public void parseJson(String response) {
        try {
            if (this.callback != null) {
                this.callback.onSuccess(new JSONObject(response), this.tag);
            }
        }
        catch (JSONException e) {
            if (this.callback != null) {
                this.callback.onFailure(e, this.tag);
            }
            e.printStackTrace();
        }
    }
}
