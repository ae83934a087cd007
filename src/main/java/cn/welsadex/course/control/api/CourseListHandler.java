/*
 * Parses a CommentApi JSON response with CommentParser into a list of comments and passes that
 * list to RequestCallback.onSuccess. A JSONException is printed and sent to onFailure instead. The
 * callback must be non-null, because both paths call it without a check.
 */
package cn.welsadex.course.control.api;

import cn.welsadex.course.domain.dao.comment.CommentParser;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

import com.android.volley.Response;

class CourseListHandler implements Response.Listener {
    final CommentApi api;
    final RequestCallback callback;
    final Object tag;

    CourseListHandler(CommentApi api, RequestCallback callback, Object tag) {
        this.api = api;
        this.callback = callback;
        this.tag = tag;
    }

    @Override
    public void onResponse(Object response) {
        this.handleCourseList((JSONObject) response);
    }

    public void handleCourseList(JSONObject response) {
        try {
            List comments = CommentParser.getInstance().parseComments(response);
            this.callback.onSuccess(comments, this.tag);
        }
        catch (JSONException e) {
            e.printStackTrace();
            this.callback.onFailure(e, this.tag);
        }
    }
}
