/*
 * Success listener behind DiscussApi.fetchUrl, used by both discussion-list requests. It parses
 * the JSONObject reply with DiscussParser.parseDiscussList. The list, or the JSONException, goes
 * to the callback with the tag.
 */
package cn.welsadex.course.control.api;

import java.util.List;

import cn.welsadex.course.domain.dao.discuss.DiscussParser;

import org.json.JSONException;
import org.json.JSONObject;

import com.android.volley.Response;

class LectureListCallback implements Response.Listener {

    final DiscussApi api;
    final RequestCallback callback;
    final Object tag;

    LectureListCallback(DiscussApi api, RequestCallback callBack, Object tag) {
        this.api = api;
        this.callback = callBack;
        this.tag = tag;
    }

    @Override
    public void onResponse(Object response) {
        JSONObject reObj = (JSONObject) response;
        handleResponse(reObj);
    }

    public void handleResponse(JSONObject response) {
        try {
            List commentList = DiscussParser.parseDiscussList(response);
            // Unlike the other listeners here, it checks for a null callback. A request made
            // without one still parses the reply but drops the result.
            if (callback != null) {
                callback.onSuccess(commentList, tag);
            }
        } catch (JSONException e) {
            e.printStackTrace();
            if (callback != null) {
                callback.onError(e, tag);
            }
        }
    }

}
