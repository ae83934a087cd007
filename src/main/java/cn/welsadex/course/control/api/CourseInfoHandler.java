/*
 * Receives the JSONObject from a CategoryApi GET and passes it unchanged to
 * ResultCallback.onSuccess with the tag. A response of any other type fails the cast before the
 * callback runs.
 */
package cn.welsadex.course.control.api;

import org.json.JSONObject;

import com.android.volley.Response;

class CourseInfoHandler implements Response.Listener {
    final CategoryApi api;
    final ResultCallback callback;
    final Object tag;

    CourseInfoHandler(CategoryApi api, ResultCallback callback, Object tag) {
        this.api = api;
        this.callback = callback;
        this.tag = tag;
    }

    @Override
    public void onResponse(Object response) {
        this.deliverJson((JSONObject) response);
    }

    public void deliverJson(JSONObject response) {
        this.callback.onSuccess(response, this.tag);
    }
}
