/*
 * Singleton client for discussions, their comments and applause. It lists discussions for a course
 * or a lecture, fetches one discussion and its comment list, adds discussions and comments, and
 * adds or removes applause on discussions and comments. Each method builds a URL from an ApiUrls
 * base (course, discussion, comment or the plain base URL). It then either calls VolleyHelper
 * directly with a dedicated listener or goes through BaseApi's deleteWithCallback and
 * postFormWithErrorListener. Every error path uses ErrorCallback2 except getCommentList, which
 * uses ErrorCallback.
 */
package cn.welsadex.course.control.api;

import cn.welsadex.course.common.net.VolleyHelper;
import cn.welsadex.course.control.api.url.ApiUrls;
import cn.welsadex.course.utils.Uri;
import cn.welsadex.course.utils.UriBuilder;

import java.util.HashMap;
import java.util.Map;

import com.android.volley.Response;

/**
 * Discuss API, it helps application get discuss info and user info from remote
 * server.App does not need to handle network directly.
 *
 */
public class DiscussApi  extends BaseApi {

    private final static String TAG = DiscussApi.class.getSimpleName();

    private static volatile DiscussApi instance;

    /**
     * Same lazy double-checked singleton as the other API classes.
     */
    public static DiscussApi getInstance() {
        if (instance == null) {
            synchronized (DiscussApi.class) {
                if (instance == null) {
                    instance = new DiscussApi();
                }
            }
        }
        return instance;
    }

    /** 访问 URL, 结果按讨论列表解析 */
    private void fetchUrl(String url, RequestCallback callBack, Object tag) {
    		// Shared by the two list methods. LectureListCallback parses the reply into a list of
    		// discussions.
    		Response.Listener listener = new LectureListCallback(this, callBack, tag);
        Response.ErrorListener errorListener = new ErrorCallback2(callBack, tag);
        VolleyHelper.get(url, null, listener, errorListener, tag);
    }

    /**
     * 得到讨论
     *
     * @param discussId	讨论ID
     * @param userId	作为 token 参数传递
     * @param callBack    回调
     * @param tag
     */
    public void getDiscussion(String discussId, String userId,
            RequestCallback callBack, Object tag) {
        // The URL is joined by hand as {discussId}?token={userId}, with the values appended
        // exactly as given. It is sent through deleteWithCallback, whose reply goes to
        // JsonResponseHandler.
        StringBuilder sb = new StringBuilder(ApiUrls.getDiscussionUrl()).append("/").append(discussId)
                .append("?").append("token").append("=").append(userId);
        // 请求
        deleteWithCallback(sb.toString(), callBack, tag);
    }
    
    /**
     * 添加讨论
     * @param courseId
     * @param userId
     * @param token
     * @param content
     * @param callBack
     * @param tag
     */
    public void addDiscussion(String courseId, String userId, String token,
    		String content, final RequestCallback callBack, final Object tag) {
    	// POSTs content, token and userId to {courseId}/discussion under the course URL.
    	// DiscussCallback parses the reply text into a DiscussText.
    	StringBuilder sb = new StringBuilder(ApiUrls.getCourseUrl()).append("/").append(courseId).append("/").append("discussion");
    	Map<String, String> params = new HashMap<String, String>();
    	params.put("content", content);
        params.put("token", token);
        params.put("userId", userId);
    	Response.Listener listener = new DiscussCallback(this, callBack, tag);
    	Response.ErrorListener errorListener = new ErrorCallback2(callBack, tag);
     	VolleyHelper.post(sb.toString(), params,listener, errorListener, tag);
    }

    /**
     * 删除讨论
     * @param discussionId
     * @param userId 作为 token 参数传递
     * @param callBack
     * @param tag
     */
    public void deleteDiscussion(String discussionId, String userId, RequestCallback callBack, Object tag) {
        // Builds {discussionId}?token=… under ApiUrls.getCommentUrl() and sends it through
        // deleteWithCallback.
        UriBuilder builder = Uri.parse(ApiUrls.getCommentUrl()).buildUpon();
        builder.appendPath(discussionId);
        builder.appendQueryParameter("token", userId);
        deleteWithCallback(builder.toString(), callBack, tag);
    }
    
    /**
     * 获取讨论列表
     * 根据课程从后台分页获取讨论列表
     *
     * @param courseId
     * @param userId
     * @param token
     * @param idx
     * @param size
     * @param callback
     * @param tag
     */
    public void getDiscussionList(String courseId, String userId,
    		 String token, int idx, int size,
    		                 			RequestCallback callback, Object tag) {
        UriBuilder builder = Uri.parse(ApiUrls.getCourseUrl()).buildUpon();
        builder.appendPath(courseId);
        builder.appendPath("discussion");
        // These are the same values putRangeParams would add, so idx 0 with size 20 gives start=0
        // and end=20. token and userId follow.
        builder.appendQueryParameter("start", String.valueOf(computeStart( idx,  size)));
        builder.appendQueryParameter("end", String.valueOf(computeEnd( idx,  size)));
        builder.appendQueryParameter("token", token);
        builder.appendQueryParameter("userId", userId);
        fetchUrl(builder.toString(), callback, tag);
    }
    
    /**
     * 课堂讨论列表
     *
     * @param discussId
     * @param userId
     * @param token
     * @param idx
     * @param size
     * @param callback
     * @param tag
     */
    public void getLectureDiscussionList(String discussId, String userId,
            String token, int idx, int size, RequestCallback callback, Object tag) {
        // Lecture discussions sit under the plain base URL as lecture/{discussId}/discussion, not
        // under the course URL.
        UriBuilder builder = Uri.parse(ApiUrls.getBaseUrl()).buildUpon();
        builder.appendPath("lecture");
        builder.appendPath(discussId);
        builder.appendPath("discussion");
        builder.appendQueryParameter("start", String.valueOf(computeStart(idx, size)));
        builder.appendQueryParameter("end", String.valueOf(computeEnd(idx, size)));
        builder.appendQueryParameter("token", token);
        builder.appendQueryParameter("userId", userId);
        fetchUrl(builder.toString(), callback, tag);
    }

    /**
     * 添加课堂讨论
     *
     * @param replyToId
     * @param userId
     * @param token
     * @param content
     * @param callback
     * @param tag
     */
    public void addLectureDiscussion(String replyToId, String userId,
            String token, String content, final RequestCallback callback, final Object tag) {
        UriBuilder builder = Uri.parse(ApiUrls.getBaseUrl()).buildUpon();
        builder.appendPath("lecture");
        builder.appendPath(replyToId);
        builder.appendPath("discussion");
        Map<String, String> params = new HashMap<String, String>();
        params.put("content", content);
        params.put("token", token);
        params.put("userId", userId);
        // LectureDiscussCallback parses the reply into a DiscussText, as addDiscussion's listener
        // does.
        Response.Listener listener = new LectureDiscussCallback(this, callback, tag);
        Response.ErrorListener errorListener = new ErrorCallback2(callback, tag);
        VolleyHelper.post(builder.toString(), params, listener, errorListener, tag);
    }
    
    /**
     * 添加评论, 回复指定的评论
     *
     * @param toCommentId
     * @param replyToId
     * @param token
     * @param userId
     * @param content
     * @param callback
     * @param tag
     */
    public void addComment(String toCommentId, String replyToId, String token,
            String userId, String content, final RequestCallback callback, final Object tag) {
        UriBuilder builder = Uri.parse(ApiUrls.getDiscussionUrl()).buildUpon();
        builder.appendPath(replyToId);
        builder.appendPath("comment");
        Map<String, String> params = new HashMap<String, String>();
        params.put("token", token);
        params.put("content", content);
        params.put("userId", userId);

        // replyTo is the only field that sets this apart from addCommentWithContent; both POST to
        // {replyToId}/comment under the discussion URL.
        params.put("replyTo", toCommentId);
 		Response.ErrorListener errorListener = new ErrorCallback2(callback, tag);
        postFormWithErrorListener(builder.toString(), params, callback, errorListener, tag);
    }

    /**
     * 添加评论
     * @param replyToId
     * @param token
     * @param userId
     * @param content
     * @param callback
     * @param tag
     */
    public void addCommentWithContent(String replyToId, String token,
            String userId, String content, final RequestCallback callback, final Object tag) {
        UriBuilder builder = Uri.parse(ApiUrls.getDiscussionUrl()).buildUpon();
        builder.appendPath(replyToId);
        builder.appendPath("comment");
        Map<String, String> params = new HashMap<String, String>();
        params.put("token", token);
        params.put("content", content);
        params.put("userId", userId);

        Response.ErrorListener errorListener = new ErrorCallback2(callback, tag);
        // Success goes to CustomErrorPostListener through postFormWithErrorListener, and failure
        // goes to ErrorCallback2.
        postFormWithErrorListener(builder.toString(), params, callback, errorListener, tag);
    }


    /**
     * 为评论点赞
     *
     * @param commentId
     * @param userId 作为 token 参数传递
     * @param applaudersId
     * @param callback
     * @param tag
     */
    public void addCommentApplauder(String commentId, String userId, String applaudersId, final RequestCallback callback, final Object tag) {
        UriBuilder builder = Uri.parse(ApiUrls.getCommentUrl()).buildUpon();
        builder.appendPath(commentId);
        builder.appendPath("applauders");
        Map<String, String> params = new HashMap<String, String>();
        // The applaudersId argument is sent as userId and the userId argument as token, so the
        // names differ between the method signature and the form.
        params.put("userId", applaudersId);
        params.put("token", userId);

        Response.ErrorListener errorListener = new ErrorCallback2(callback, tag);
        postFormWithErrorListener(builder.toString(), params, callback, errorListener, tag);
    }
    
    /** 取消评论点赞 */
    public void removeCommentApplauder(String commentId, String userId, String applauderId,
    		RequestCallback callback, Object tag) {
        UriBuilder builder = Uri.parse(ApiUrls.getCommentUrl()).buildUpon();
        builder.appendPath(commentId);
        builder.appendPath("applauders");
        // Removes {commentId}/applauders/{applauderId} under the comment URL with a DELETE, with
        // the token in the query.
        builder.appendPath(applauderId);
        builder.appendQueryParameter("token", userId);
        deleteWithCallback(builder.toString(), callback, tag);
    }

    
    /** 讨论详情 */
    public void getDiscussionDetail(String userId, String token, String discussId, RequestCallback callback, Object tag) {
        UriBuilder builder = Uri.parse(ApiUrls.getDiscussionUrl()).buildUpon();
        builder.appendPath(discussId);
        builder.appendQueryParameter("token", token);
        builder.appendQueryParameter("userId", userId);
        // DiscussEntityCallback parses the reply into a single DiscussEntity.
        Response.Listener listener = new DiscussEntityCallback(this, callback, tag);
        Response.ErrorListener errorListener = new ErrorCallback2(callback, tag);
        VolleyHelper.get(builder.toString(), null, listener, errorListener, tag);
    }
    
    /**
     * 讨论下面的评论列表
     *
     * @param token
     * @param userId
     * @param discussId
     * @param start
     * @param end
     * @param callback
     * @param tag
     */
    public void getCommentList(String token, String userId,
            String discussId, int start, int end, RequestCallback callback, Object tag) {
        UriBuilder builder = Uri.parse(ApiUrls.getDiscussionUrl()).buildUpon();
        builder.appendPath(discussId);
        builder.appendPath("comment");
        // Unlike the list methods above, start and end are used as given instead of being computed
        // from a page index, for example start 10 and end 20.
        builder.appendQueryParameter("start", String.valueOf(start));
        builder.appendQueryParameter("end", String.valueOf(end));
        builder.appendQueryParameter("token", token);
        builder.appendQueryParameter("userId", userId);
        Response.Listener listener = new DiscussListCallback(this, callback, tag);
        // ErrorCallback passes the raw VolleyError to the callback.
        Response.ErrorListener errorListener = new ErrorCallback(this, callback, tag);
        VolleyHelper.get(builder.toString(), null, listener, errorListener, tag);
    }

    /** getCommentList with the user id first. */
    public void getReplies(String userId, String token, String discussId, int start, int end,
            RequestCallback callback, Object tag) {
        // Only the order of userId and token differs from getCommentList.
        getCommentList(token, userId, discussId, start, end, callback, tag);
    }

    public void addApplauder(String userId, String token, String discussId, RequestCallback callback, Object tag) {
        UriBuilder builder = Uri.parse(ApiUrls.getDiscussionUrl()).buildUpon();
        builder.appendPath(discussId);
        // Applause for a discussion is POSTed to {discussId}/applauders under the discussion URL,
        // with userId and token as form fields.
        builder.appendPath("applauders");

        Map<String, String> params = new HashMap<String, String>();
        params.put("userId", userId);
        params.put("token", token);

        Response.ErrorListener errorListener = new ErrorCallback2(callback, tag);
        postFormWithErrorListener(builder.toString(), params, callback, errorListener, tag);
    }


    public void removeApplauder(String discussId, String userId, String token,
       RequestCallback callback, Object tag) {
        UriBuilder builder = Uri.parse(ApiUrls.getDiscussionUrl()).buildUpon();
        builder.appendPath(discussId);
        builder.appendPath("applauders");
        // The user id is the last path segment of the resource being removed; the token goes in
        // the query.
        builder.appendPath(userId);
        builder.appendQueryParameter("token", token);

        deleteWithCallback(builder.toString(), callback, tag);
    }
    
    
}
