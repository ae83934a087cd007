package cn.welsadex.course.control.api;

import org.json.JSONException;
import org.json.JSONObject;

import com.android.volley.Response;

/**
 * Parses the String body into a JSONObject for the callback; invalid JSON reaches onFailure. A null
 * callback is allowed and drops the result.
 */
class SubcategoryResponseHandler implements Response.Listener {
    final CategoryApi api;
    final ResultCallback callback;
    final Object tag;

    SubcategoryResponseHandler(CategoryApi api, ResultCallback callback, Object tag) {
        this.api = api;
        this.callback = callback;
        this.tag = tag;
    }

    @Override
    public void onResponse(Object response) {
        this.parseResponse((String) response);
    }

    public void parseResponse(String response) {
        try {
            if (this.callback != null) {
                // Parsing happens only when a callback exists, so with no callback the body is
                // never parsed.
                this.callback.onSuccess(new JSONObject(response), this.tag);
            }
        }
        catch (JSONException e) {
            this.callback.onFailure(e, this.tag);
            e.printStackTrace();
        }
    }
}
