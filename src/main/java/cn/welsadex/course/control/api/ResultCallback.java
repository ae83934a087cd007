/*
 * Callback that receives either a JSONObject result or an Exception, each with the request's tag.
 */
package cn.welsadex.course.control.api;

import org.json.JSONObject;

public interface ResultCallback {
    void onFailure(Exception error, Object tag);

    void onSuccess(JSONObject result, Object tag);
}
