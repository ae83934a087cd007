package cn.welsadex.course.control.api;

import cn.welsadex.course.MainApplication;
import cn.welsadex.course.common.net.VolleyHelper;
import cn.welsadex.course.control.account.AccountManager;
import cn.welsadex.course.control.api.url.ApiUrls;
import cn.welsadex.course.domain.DatabaseManager;
import cn.welsadex.course.domain.dao.course.CourseDao;
import cn.welsadex.course.domain.dao.course.CourseInfoParser;
import cn.welsadex.course.utils.Uri;
import cn.welsadex.course.utils.UriBuilder;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

/**
 * A course's details, and the user's own courses: list, drop, order. keyValue is the user id and
 * secretValue the token for the my-course lists.
 */
public class CourseDetailService extends BaseApi {
    private static CourseDetailService instance;

    public static synchronized CourseDetailService getInstance() {
        if (instance == null) {
            instance = new CourseDetailService();
        }
        return instance;
    }

    /**
     * GET <courseBase>/<courseId>?channel, with userId and token when logged in, so that the
     * answer tells whether the user has enrolled. The answer is one course.
     */
    public void fetchCourseDetail(String courseId, String channel, RequestCallback callback, Object tag) {
        UriBuilder builder = Uri.parse(ApiUrls.courseBase()).buildUpon();
        builder.appendPath(courseId);
        builder.appendQueryParameter(CHANNEL_KEY, channel);
        if (AccountManager.getInstance().isLoggedIn()) {
            builder.appendQueryParameter("userId", AccountManager.getInstance().getUserId());
            builder.appendQueryParameter("token", AccountManager.getInstance().getUserName());
        }
        VolleyHelper.get(builder.toString(), null, new ParsingListener(CourseDao::parseCourseDetail, callback, tag),
                new DefaultErrorListener(callback, tag), tag);
    }

    /**
     * GET <courseBase>/<courseId>/info?channel: outline, provider and related courses.
     */
    public void requestCourseDetail(String courseId, String channel, RequestCallback callback, Object tag) {
        UriBuilder builder = Uri.parse(ApiUrls.courseBase()).buildUpon();
        builder.appendPath(courseId);
        builder.appendPath("info");
        builder.appendQueryParameter(CHANNEL_KEY, channel);
        VolleyHelper.get(builder.toString(), null,
                new ParsingListener(CourseInfoParser.getInstance()::parseCourseInfo, callback, tag),
                new DefaultErrorListener(callback, tag), tag);
    }

    /** POST <userBase>/<userId>/order with token and courseId; the answer text is delivered. */
    public void createOrder(String userId, String token, String courseId, RequestCallback callback, Object tag) {
        UriBuilder builder = Uri.parse(ApiUrls.userBase()).buildUpon();
        builder.appendPath(userId);
        builder.appendPath("order");
        Map<String, String> params = new HashMap<String, String>();
        params.put("token", token);
        params.put("courseId", courseId);
        postForm(builder.toString(), params, callback, tag);
    }

    /** DELETE <userBase>/<userId>/course/<courseId>?token; the answer text is delivered. */
    public void dropCourse(String userId, String token, String courseId, RequestCallback callback, Object tag) {
        UriBuilder builder = Uri.parse(ApiUrls.userBase()).buildUpon();
        builder.appendPath(userId);
        builder.appendPath("course");
        builder.appendPath(courseId);
        builder.appendQueryParameter("token", token);
        VolleyHelper.delete(builder.toString(), new PostListener(callback, tag),
                new DefaultErrorListener(callback, tag), tag);
    }

    /** Page idx of the finished courses. */
    public void getMyCourseList(int idx, int size, RequestCallback callback, Object tag) {
        fetchMyCourses(true, idx, size, callback, tag);
    }

    /** Page idx of the courses in progress. */
    public void requestCourses(int idx, int size, RequestCallback callback, Object tag) {
        fetchMyCourses(false, idx, size, callback, tag);
    }

    /**
     * GET <userBase>/<userId>/course?token&finished&start&end. The courses received are also kept
     * in the COURSE table.
     */
    private void fetchMyCourses(boolean finished, int idx, int size, RequestCallback callback, Object tag) {
        UriBuilder builder = Uri.parse(ApiUrls.userBase()).buildUpon();
        builder.appendPath(this.keyValue);
        builder.appendPath("course");
        builder.appendQueryParameter("token", this.secretValue);
        builder.appendQueryParameter("finished", String.valueOf(finished));
        putRangeParams(builder, idx, size);
        final CourseDao dao = DatabaseManager.getInstance(MainApplication.getAppContext()).getDaoSession().getCourseDao();
        ParsingListener.Parser parser = json -> {
            List courses = dao.parseMyCourses(json);
            dao.saveCourses(courses);
            return courses;
        };
        VolleyHelper.get(builder.toString(), null, new ParsingListener(parser, callback, tag),
                new DefaultErrorListener(callback, tag), tag);
    }
}
