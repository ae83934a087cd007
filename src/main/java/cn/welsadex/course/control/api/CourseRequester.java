/*
 * Builds the ranking-list URL for one category from the current server root and fetches it with a
 * GET. CourseDao.parseCourseList turns the answer into a course list for the callback, while
 * request errors are logged and passed to onFailure.
 */
package cn.welsadex.course.control.api;

import android.net.Uri;

import cn.welsadex.course.common.net.VolleyHelper;
import cn.welsadex.course.control.api.url.ApiUrls;
import cn.welsadex.course.domain.dao.course.CourseDao;

import java.util.Locale;

/**
 * Sorted courses of a category (the ranking list).
 */
public class CourseRequester extends BaseApi {

    /**
     * GET <categoryBase>/<categoryId>/courses?channel&version=2&sort&start&end; sort is the
     * SortType name in lower case, e.g. "enroll_num".
     */
    public void requestCategoryCourses(String categoryId, SortType sortType, String channel,
            int start, int end, RequestCallback callback, Object tag) {
        // appendEncodedPath adds categoryId without escaping it, so it must already be a valid
        // path segment.
        Uri.Builder builder = Uri.parse(ApiUrls.categoryBase()).buildUpon()
                .appendEncodedPath(categoryId).appendEncodedPath("courses");
        if (channel != null) {
            builder.appendQueryParameter(CHANNEL_KEY, channel);
        }
        builder.appendQueryParameter("version", Integer.toString(2));
        builder.appendQueryParameter("sort", sortType.name().toLowerCase(Locale.US));
        builder.appendQueryParameter("start", String.valueOf(start));
        builder.appendQueryParameter("end", String.valueOf(end));
        VolleyHelper.get(builder.toString(), null, new ParsingListener(CourseDao::parseCourseList, callback, tag),
                new DefaultErrorListener(callback, tag), tag);
    }
}
