package cn.welsadex.course.control.api;

import android.net.Uri;

import cn.welsadex.course.common.net.VolleyHelper;
import cn.welsadex.course.control.api.url.ApiUrls;
import cn.welsadex.course.domain.dao.course.CourseDao;

/**
 * Courses of a category, by absolute range.
 */
public class CourseApi extends BaseApi {

    /**
     * GET <categoryBase>/<categoryId>/courses?channel&version=2&start&end, answered with
     * {"courses":[...]}. The id is appended as it is, since the preset ids start with "/".
     */
    public void fetchCourses(String categoryId, String channel, int start, int end,
            RequestCallback callback, Object tag) {
        Uri.Builder builder = Uri.parse(ApiUrls.categoryBase()).buildUpon()
                .appendEncodedPath(categoryId).appendEncodedPath("courses");
        if (channel != null) {
            builder.appendQueryParameter(CHANNEL_KEY, channel);
        }
        builder.appendQueryParameter("version", Integer.toString(2));
        builder.appendQueryParameter("start", String.valueOf(start));
        builder.appendQueryParameter("end", String.valueOf(end));
        VolleyHelper.get(builder.toString(), null, new ParsingListener(CourseDao::parseCourseList, callback, tag),
                new DefaultErrorListener(callback, tag), tag);
    }
}
