/*
 * Builds a search URL under the course root from the keyword, the optional user id and a page
 * range. It then issues a GET whose answer CourseDao.parseCourseList turns into a course list for
 * the callback. Request errors are logged and passed to onFailure. One instance is created lazily
 * and shared.
 */
package cn.welsadex.course.control.api;

import cn.welsadex.course.common.net.VolleyHelper;
import cn.welsadex.course.control.api.url.ApiUrls;
import cn.welsadex.course.domain.dao.course.CourseDao;
import cn.welsadex.course.utils.Uri;
import cn.welsadex.course.utils.UriBuilder;

/**
 * Course search.
 */
public class SearchRequester extends BaseApi {
    private static SearchRequester instance;

    /**
     * synchronized so that concurrent first calls get the same instance.
     */
    public static synchronized SearchRequester getInstance() {
        if (instance == null) {
            instance = new SearchRequester();
        }
        return instance;
    }

    /**
     * GET <courseBase>/search?keyword&userId&start&end for page idx of size courses; userId is
     * left out when nobody is logged in.
     */
    public void search(String keyword, String userId, int idx, int size, RequestCallback callback,
            Object tag) {
        UriBuilder builder = Uri.parse(ApiUrls.courseBase()).buildUpon();
        builder.appendPath("search");
        builder.appendQueryParameter("keyword", keyword);
        if (userId != null) {
            builder.appendQueryParameter("userId", userId);
        }
        // Adds the start and end parameters that come from idx and size.
        putRangeParams(builder, idx, size);
        VolleyHelper.get(builder.toString(), null, new ParsingListener(CourseDao::parseCourseList, callback, tag),
                new DefaultErrorListener(callback, tag), tag);
    }
}
