/*
 * Success listener for DiscussApi.addDiscussion. It takes the reply as a String, parses it into a
 * JSONObject, turns that into a DiscussText with ReplyToParser, and hands the result, with the
 * tag, to the RequestCallback.
 */
package cn.welsadex.course.control.api;

import cn.welsadex.course.domain.dao.discuss.ReplyToParser;
import cn.welsadex.course.domain.entity.discusss.DiscussText;

import org.json.JSONException;
import org.json.JSONObject;

import com.android.volley.Response;

/**
 * addDiscussion 的回调
 */
class DiscussCallback implements Response.Listener {

    final DiscussApi api;
    final RequestCallback callback;
    final Object tag;

    DiscussCallback(DiscussApi api,  RequestCallback callback, Object tag) {
        this.api = api;
        this.callback = callback;
        this.tag = tag;
    }

    @Override
    public void onResponse(Object response) {
        String str = (String) response;
        handleResponse(str);
    }

    public void handleResponse(String response) {
        JSONObject jObject = null;
        try {
            // Text that is not a JSON object, or a JSONException thrown by ReplyToParser, is
            // printed and reported through onError instead of onSuccess.
            jObject = new JSONObject(response);
            DiscussText discussText = ReplyToParser.parseReplyTo(jObject);
            callback.onSuccess(discussText, tag);
        } catch (JSONException e) {
            e.printStackTrace();
            callback.onError(e, tag);
        }
    }

}
