/*
 * Fetches the app's version pair from the server and delivers it to a RequestCallback.
 * checkVersion builds the query URL and hands Volley a parser lambda wrapped in a ParsingListener.
 * parseVersion turns each version object into a ForumPost. The given Context serves as both the
 * callback tag and the Volley request tag.
 */
package cn.welsadex.course.control.api;

import android.content.Context;

import cn.welsadex.course.common.net.VolleyHelper;
import cn.welsadex.course.control.api.url.ApiUrls;
import cn.welsadex.course.domain.entity.version.ForumPost;
import cn.welsadex.course.domain.entity.version.ForumPostPair;
import cn.welsadex.course.utils.Uri;
import cn.welsadex.course.utils.UriBuilder;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Asks the server for the app's versions: the lowest one still supported and the latest one.
 */
public class AppVersionService extends BaseApi {
    private static AppVersionService instance;

    /**
     * The single instance is made lazily on the first call, and synchronized keeps two threads
     * from each making one.
     */
    public static synchronized AppVersionService getInstance() {
        if (instance == null) {
            instance = new AppVersionService();
        }
        return instance;
    }

    /**
     * GET <apiBase>/version?package, answered with {"base":V,"latest":V}, V being
     * {"versionCode":int,"url":..,"info":..}. The result's first is base, its second latest; the
     * context is the tag.
     */
    public void checkVersion(String packageName, RequestCallback callback, Context context) {
        UriBuilder builder = Uri.parse(ApiUrls.apiBase()).buildUpon();
        builder.appendPath("version");
        builder.appendQueryParameter("package", packageName);
        // getJSONObject throws a JSONException when "base" or "latest" is missing, so no
        // half-filled pair is returned.
        ParsingListener.Parser parser = json -> {
            ForumPostPair pair = new ForumPostPair();
            pair.setFirst(parseVersion(json.getJSONObject("base")));
            pair.setSecond(parseVersion(json.getJSONObject("latest")));
            return pair;
        };
        VolleyHelper.get(builder.toString(), null, new ParsingListener(parser, callback, context),
                new DefaultErrorListener(callback, context), context);
    }

    /**
     * The version fields go into a ForumPost: versionCode becomes replyCount, url becomes title,
     * and info becomes content.
     */
    private static ForumPost parseVersion(JSONObject json) throws JSONException {
        ForumPost version = new ForumPost();
        // A missing versionCode throws a JSONException, while a missing url or info leaves that
        // field null.
        version.setReplyCount(json.getInt("versionCode"));
        version.setTitle(json.optString("url", null));
        version.setContent(json.optString("info", null));
        return version;
    }
}
