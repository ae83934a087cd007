/*
 * Success listener for DiscussApi.getDiscussionDetail. It casts the reply to a JSONObject and
 * parses it with DiscussParser.parseDiscuss. The resulting DiscussEntity, or any JSONException
 * from parsing, goes to the RequestCallback together with the tag.
 */
package cn.welsadex.course.control.api;

import cn.welsadex.course.domain.dao.discuss.DiscussParser;
import cn.welsadex.course.domain.entity.discusss.DiscussEntity;

import org.json.JSONException;
import org.json.JSONObject;

import com.android.volley.Response;

class DiscussEntityCallback implements Response.Listener {

    final DiscussApi api;
    final RequestCallback callback;
    final Object tag;

    DiscussEntityCallback(DiscussApi api, RequestCallback callBack, Object tag) {
        this.api = api;
        this.callback = callBack;
        this.tag = tag;
    }

    @Override
    public void onResponse(Object response) {
        // A reply that is not a JSONObject throws ClassCastException here, outside the try block.
        JSONObject reObj = (JSONObject) response;
        handleResponse(reObj);
    }

    public void handleResponse(JSONObject response) {
        try {
            DiscussEntity comment = DiscussParser.parseDiscuss(response);
            callback.onSuccess(comment, tag);
        } catch (JSONException e) {
            callback.onError(e, tag);
        }
    }

}
