/*
 * Success listener for DiscussApi.getCommentList. DiscussCommentParser turns the JSONObject reply
 * into a list of comments, which is delivered with the tag. A JSONException is printed and sent to
 * onError.
 */
package cn.welsadex.course.control.api;

import java.util.List;

import cn.welsadex.course.domain.dao.discuss.DiscussCommentParser;

import org.json.JSONException;
import org.json.JSONObject;

import com.android.volley.Response;

class DiscussListCallback implements Response.Listener {

    final DiscussApi api;
    final RequestCallback callback;
    final Object tag;

    DiscussListCallback(DiscussApi api, RequestCallback callBack, Object tag) {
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
            // The list is untyped; its elements are whatever DiscussCommentParser builds.
            List commentList = DiscussCommentParser.parseDiscussComments(response);
            callback.onSuccess(commentList, tag);
        } catch (JSONException e) {
            e.printStackTrace();
            callback.onError(e, tag);
        }
    }

}
