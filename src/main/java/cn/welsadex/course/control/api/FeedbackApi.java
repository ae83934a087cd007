/*
 * Posts user feedback as form fields to the feedback URL. userId is sent only when non-null, while
 * contact and content are always put, even as null values. The String reply goes to
 * FeedbackResultHandler and errors go to FeedbackErrorHandler, both of which report to the same
 * callback and tag.
 */
package cn.welsadex.course.control.api;

import cn.welsadex.course.common.net.VolleyHelper;
import cn.welsadex.course.control.api.url.ApiUrls;

import java.util.HashMap;
import java.util.Map;

public class FeedbackApi extends BaseApi {
    public FeedbackApi() {
        super();
    }

    public void submitFeedback(String userId, String content, String contact, RequestCallback callback, Object tag) {
        Map params = new HashMap();
        if (userId != null) {
            params.put("userId", userId);
        }

        params.put("contact", contact);
        params.put("content", content);
        FeedbackResultHandler resultHandler = new FeedbackResultHandler(this, callback, tag);
        FeedbackErrorHandler errorHandler = new FeedbackErrorHandler(this, callback, tag);
        VolleyHelper.post(ApiUrls.feedbackUrl(), params, resultHandler, errorHandler, tag);
    }
}
