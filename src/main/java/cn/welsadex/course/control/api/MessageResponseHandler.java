/*
 * Parses a message-list JSON response with PushMessageParser and delivers the list to
 * RequestCallback.onSuccess. A null list becomes an onFailure call with a generic exception. A
 * JSONException is printed and also sent to onFailure. The callback must be non-null.
 */
package cn.welsadex.course.control.api;

import cn.welsadex.course.domain.dao.push.PushMessageParser;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

import com.android.volley.Response;

class MessageResponseHandler implements Response.Listener {
    final MessageApi api;
    final RequestCallback callback;
    final Object tag;

    MessageResponseHandler(MessageApi api, RequestCallback callback, Object tag) {
        this.api = api;
        this.callback = callback;
        this.tag = tag;
    }

    @Override
    public void onResponse(Object response) {
        this.handleMessages((JSONObject) response);
    }

    public void handleMessages(JSONObject response) {
        try {
            List messages = PushMessageParser.parseMessages(response);
            if (messages != null) {
                this.callback.onSuccess(messages, this.tag);
            }
            else {
                this.callback.onFailure(new Exception(" data is null"), this.tag);
            }
        }
        catch (JSONException e) {
            e.printStackTrace();
            this.callback.onFailure(e, this.tag);
        }
    }
}
