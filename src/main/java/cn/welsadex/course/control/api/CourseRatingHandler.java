/*
 * Copies fields of a CommentApi JSON response into a new LectureStats: rate into progressRate,
 * commentNum into pageIndex, commented into downloaded and enrolled into finished. rate and
 * commentNum are required, so a missing one throws JSONException and reaches onFailure. The two
 * booleans default to false when absent.
 */
package cn.welsadex.course.control.api;

import cn.welsadex.course.domain.entity.lecture.LectureStats;

import org.json.JSONException;
import org.json.JSONObject;

import com.android.volley.Response;

class CourseRatingHandler implements Response.Listener {
    final CommentApi api;
    final RequestCallback callback;
    final Object tag;

    CourseRatingHandler(CommentApi api, RequestCallback callback, Object tag) {
        this.api = api;
        this.callback = callback;
        this.tag = tag;
    }

    @Override
    public void onResponse(Object response) {
        this.handleRating((JSONObject) response);
    }

    public void handleRating(JSONObject response) {
        try {
            LectureStats stats = new LectureStats();
            stats.setProgressRate((float) response.getDouble("rate"));
            stats.setPageIndex(response.getInt("commentNum"));
            stats.setDownloaded(response.optBoolean("commented", false));
            stats.setFinished(response.optBoolean("enrolled", false));
            this.callback.onSuccess(stats, this.tag);
        }
        catch (JSONException e) {
            this.callback.onFailure(e, this.tag);
        }
    }
}
