/*
 * Builds category, course and advertisement request URLs and sends them through VolleyHelper. Each
 * call pairs a response handler with an error handler, and both report to the same ResultCallback
 * and tag. GET requests go through requestJson with a JSONObject listener, while fetchCourse posts
 * form parameters and parses a String body itself. One shared instance comes from getInstance,
 * which creates it lazily without locking.
 */
package cn.welsadex.course.control.api;

import android.net.Uri;

import cn.welsadex.course.common.net.VolleyHelper;
import cn.welsadex.course.control.api.url.ApiUrls;

import java.util.HashMap;
import java.util.Map;
import java.util.Set;

import org.json.JSONObject;

@Deprecated public class CategoryApi implements ApiMarker {
    private static CategoryApi instance;

    private CategoryApi() {
        super();
    }

    /**
     * Appends every map entry as an encoded query parameter. Values must be Strings or the cast
     * throws, and HashMap iteration leaves the parameter order unfixed. A null map adds no
     * parameters.
     */
    private static String appendParams(String url, Map params) {
        Uri.Builder builder = Uri.parse(url).buildUpon();
        if (params != null) {
            for (String key : (Set<String>) params.keySet()) {
                builder.appendQueryParameter(key, (String) params.get(key));
            }
        }

        return builder.toString();
    }

    public static CategoryApi getInstance() {
        if (CategoryApi.instance == null) {
            CategoryApi.instance = new CategoryApi();
        }

        return CategoryApi.instance;
    }

    private void requestJson(String url, ResultCallback callback, Object tag) {
        VolleyHelper.get(url, (JSONObject) null, new CourseInfoHandler(this, callback, tag), new CourseInfoErrorHandler(this, callback, tag), tag);
    }

    public void fetchCategories(String channel, ResultCallback callback, Object tag) {
        // Example: with a channel given, the URL becomes categoryBase + ROOT_CATEGORY_PATH +
        // "/subcategories" plus one query pair keyed by CHANNEL_KEY; a null channel sends no query
        // at all.
        String url = ApiUrls.categoryBase() + BaseApi.ROOT_CATEGORY_PATH + "/subcategories";
        Map params = new HashMap();
        if (channel != null) {
            params.put(BaseApi.CHANNEL_KEY, channel);
        }

        this.requestJson(CategoryApi.appendParams(url, params), callback, tag);
    }

    public void fetchCourse(String userId, String token, String courseId, ResultCallback callback, Object tag) {
        String url = ApiUrls.userBase() + "/" + userId + "/course";
        Map params = new HashMap();
        params.put("courseId", courseId);
        params.put("token", token);
        // Token and course id travel in the POST body, not the URL; SubcategoryResponseHandler
        // expects a String body and turns it into a JSONObject.
        VolleyHelper.post(url, params, new SubcategoryResponseHandler(this, callback, tag), new SubcategoryErrorHandler(this, callback, tag), tag);
    }

    public void fetchAdvertisements(String userId, String token, String category, String channel, ResultCallback callback, Object tag) {
        // appendEncodedPath inserts category as given, so it must already be URL-encoded. version
        // is always sent as "2", and the other three parameters are added only when non-null.
        String url = Uri.parse(ApiUrls.categoryBase()).buildUpon().appendEncodedPath(category).appendEncodedPath("advs").toString();
        Map params = new HashMap();
        params.put("version", Integer.toString(2));
        if (userId != null) {
            params.put("userId", userId);
        }

        if (token != null) {
            params.put("token", token);
        }

        if (channel != null) {
            params.put(BaseApi.CHANNEL_KEY, channel);
        }

        this.requestJson(CategoryApi.appendParams(url, params), callback, tag);
    }

    public void fetchSubcategories(String category, ResultCallback callback, Object tag) {
        // No query parameters are added to this request.
        String url = Uri.parse(ApiUrls.categoryBase()).buildUpon().appendEncodedPath(category).appendEncodedPath("subcategories").toString();
        this.requestJson(url, callback, tag);
    }
}
