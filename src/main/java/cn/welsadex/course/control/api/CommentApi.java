/*
 * Singleton client for course comments. It lists a course's comments page by page, checks whether
 * a user has commented, submits a comment with a rating, and fetches the first comment entry for a
 * user. Every URL is built under ApiUrls.getCourseUrl() as {courseId}/comment. Each request
 * reports through a RequestCallback together with the caller's tag.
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
 * 课程评论类对应的 API
 */
public class CommentApi extends BaseApi {

    private final static String TAG = CommentApi.class.getSimpleName();

    private static volatile CommentApi instance;

    public static CommentApi getInstance() {
        // Double-checked locking; because instance is volatile, a thread never sees a partly built
        // object.
        if (instance == null) {
            synchronized (CommentApi.class) {
                if (instance == null) {
                    instance = new CommentApi();
                }
            }
        }
        return instance;
    }

    public void getComments(String courseId, int idx, int pageSize, RequestCallback cb,
            Object tag) {
        UriBuilder builder = Uri.parse(ApiUrls.getCourseUrl()).buildUpon();
        builder.appendPath(courseId);
        builder.appendPath("comment");
        // Adds start and end from idx and pageSize, so idx 1 with pageSize 10 gives start=10 and
        // end=20. CourseListHandler parses the reply.
        putRangeParams(builder, idx, pageSize);
        Response.Listener listener = new CourseListHandler(this, cb, tag);
        Response.ErrorListener errorListener = new DefaultErrorListener(cb, tag);
        VolleyHelper.get(builder.toString(), null, listener, errorListener, tag);
    }

    /**
     * 检查用户评论情况
     * 
     * @param userId 用户Id
     * @param courseId 课程 id
     * @param cb
     * @param tag
     */
    public void checkCommented(String userId, String courseId, RequestCallback cb, Object tag) {
        UriBuilder builder = Uri.parse(ApiUrls.getCourseUrl()).buildUpon();
        builder.appendPath(courseId);
        builder.appendPath("comment");
        builder.appendQueryParameter("userId", userId);
        // CommentedCallback reduces the JSON reply to a boolean.
        Response.Listener listener = new CommentedCallback(this, cb, tag);
        Response.ErrorListener errorListener = new DefaultErrorListener(cb, tag);
        VolleyHelper.get(builder.toString(), null, listener, errorListener, tag);
    }

    public void submitComment(String userId, String token, String courseId, String comment,
            float rate, RequestCallback cb, Object tag) {
        UriBuilder builder = Uri.parse(ApiUrls.getCourseUrl()).buildUpon();
        builder.appendPath(courseId);
        builder.appendPath("comment");
        Map<String, String> params = new HashMap<String, String>();
        params.put("userId", userId);
        params.put("token", token);
        params.put("courseId", courseId);
        params.put("content", comment);
        // The rating is sent as text from String.valueOf, so 4 becomes "4.0" and 4.5 stays "4.5".
        params.put("rate", String.valueOf(rate));
        Response.ErrorListener errorListener = new ErrorCallback2(cb, tag);
        // POSTs the form to the same comment path. Success goes to CustomErrorPostListener and
        // failure to ErrorCallback2.
        postFormWithErrorListener(builder.toString(), params, cb, errorListener, tag);
    }

    public void getUserComments(String userId, String courseId, RequestCallback cb, Object tag) {
        UriBuilder builder = Uri.parse(ApiUrls.getCourseUrl()).buildUpon();
        builder.appendPath(courseId);
        builder.appendPath("comment");
        // A null userId omits the userId filter.
        if (userId != null) {
            builder.appendQueryParameter("userId", userId);
        }
        // The range 0 to 1 asks for only the first entry; CourseRatingHandler handles the reply.
        putRangeParams(builder, 0, 1);
        Response.Listener listener = new CourseRatingHandler(this, cb, tag);
        Response.ErrorListener errorListener = new DefaultErrorListener(cb, tag);
        VolleyHelper.get(builder.toString(), null, listener, errorListener, tag);
    }
}
