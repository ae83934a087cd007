package cn.welsadex.course.control.api;

import org.json.JSONObject;

/**
 * Hands the JSONObject response to the callback unchanged. The callback must be non-null.
 */
class CourseInfoHandler implements com.a.a.x {
    final CategoryApi api;
    final ResultCallback callback;
    final Object tag;

    CourseInfoHandler(CategoryApi api, ResultCallback callback, Object tag) {
        this.api = api;
        this.callback = callback;
        this.tag = tag;
    }

    @Override
    public void a(Object response) {
        this.deliverJson((JSONObject) response);
    }

    public void deliverJson(JSONObject response) {
        this.callback.onSuccess(response, this.tag);
    }
}
