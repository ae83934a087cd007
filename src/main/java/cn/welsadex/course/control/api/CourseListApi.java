/*
 * Singleton client that requests one page of a category's course list. fetchCourses builds the URL
 * with the project's UriBuilder and adds channel, version and range query parameters. It then
 * sends a GET whose reply CourseListResponseHandler parses and whose failure goes to
 * CourseListErrorHandler.
 */
package cn.welsadex.course.control.api;

import cn.welsadex.course.common.net.VolleyHelper;
import cn.welsadex.course.control.api.url.ApiUrls;
import cn.welsadex.course.utils.Uri;
import cn.welsadex.course.utils.UriBuilder;

import org.json.JSONObject;

public class CourseListApi extends BaseApi {
    private static volatile CourseListApi instance;

    public CourseListApi() {
        super();
    }

    /**
     * Double-checked locking; the volatile field lets other threads see a fully constructed
     * instance. The public constructor still allows extra instances.
     */
    public static CourseListApi getInstance() {
        if (CourseListApi.instance == null) {
            synchronized (CourseListApi.class) {
                if (CourseListApi.instance == null) {
                    CourseListApi.instance = new CourseListApi();
                }
            }
        }

        return CourseListApi.instance;
    }

    public void fetchCourses(String categoryId, String channel, int page, int count, RequestCallback callback, Object tag) {
        UriBuilder builder = Uri.parse(ApiUrls.courseListBase()).buildUpon();
        builder.appendPath(categoryId);
        builder.appendPath("courses");
        builder.appendQuery(CHANNEL_KEY, channel);
        builder.appendQuery("version", Integer.toString(2));
        // The page and count range parameters come from the inherited putRangeParams.
        putRangeParams(builder, page, count);
        CourseListResponseHandler responseHandler = new CourseListResponseHandler(this, callback, tag);
        CourseListErrorHandler errorHandler = new CourseListErrorHandler(this, callback, tag);
        VolleyHelper.get(builder.toString(), (JSONObject) null, responseHandler, errorHandler, tag);
    }
}
