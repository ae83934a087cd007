/*
 * Singleton client for a user's messages. fetchMessages sends a paged GET whose JSON reply
 * MessageResponseHandler parses, and deleteMessage sends a delete through the inherited
 * deleteWithCallback. The page and count arguments become the start and end query parameters via
 * the inherited computeStart and computeEnd.
 */
package cn.welsadex.course.control.api;

import cn.welsadex.course.common.net.VolleyHelper;
import cn.welsadex.course.control.api.url.ApiUrls;
import cn.welsadex.course.utils.Uri;
import cn.welsadex.course.utils.UriBuilder;

import org.json.JSONObject;

public class MessageApi extends BaseApi {
    private static volatile MessageApi instance;
    private static final String TAG = MessageApi.class.getSimpleName();

    public MessageApi() {
        super();
    }

    public static MessageApi getInstance() {
        if (MessageApi.instance == null) {
            synchronized (MessageApi.class) {
                if (MessageApi.instance == null) {
                    MessageApi.instance = new MessageApi();
                }
            }
        }

        return MessageApi.instance;
    }

    public void fetchMessages(String userId, String token, int page, int count, RequestCallback callback, Object tag) {
        UriBuilder builder = Uri.parse(ApiUrls.apiBase()).buildUpon();
        builder.appendPath("message");
        builder.appendQuery("userId", userId);
        builder.appendQuery("token", token);
        builder.appendQuery("start", String.valueOf(computeStart(page, count)));
        builder.appendQuery("end", String.valueOf(computeEnd(page, count)));
        MessageResponseHandler responseHandler = new MessageResponseHandler(this, callback, tag);
        // Errors go to a DefaultErrorListener built with the same callback and tag.
        VolleyHelper.get(builder.toString(), (JSONObject) null, responseHandler, new DefaultErrorListener(callback, tag), tag);
    }

    public void deleteMessage(String userId, String messageId, String token, RequestCallback callback, Object tag) {
        UriBuilder builder = Uri.parse(ApiUrls.userBase()).buildUpon();
        builder.appendPath(userId);
        builder.appendPath("message");
        builder.appendPath(messageId);
        // The token travels as a query parameter on the delete request too.
        builder.appendQuery("token", token);
        this.deleteWithCallback(builder.toString(), callback, tag);
    }
}
