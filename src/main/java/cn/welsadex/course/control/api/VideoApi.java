/*
 * Singleton that looks up a playable video URL for a video id. It builds video/url under the base
 * URL with the video id plus the signed-in user's id and token from AccountManager. It then
 * fetches the JSON through JsonFetcher and returns its "url" string directly rather than through a
 * callback.
 */
package cn.welsadex.course.control.api;

import cn.welsadex.course.common.net.JsonFetcher;
import cn.welsadex.course.control.account.AccountManager;
import cn.welsadex.course.control.api.url.ApiUrls;
import cn.welsadex.course.utils.Uri;
import cn.welsadex.course.utils.UriBuilder;

import java.util.concurrent.ExecutionException;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 课程的视频播放
 */
public class VideoApi extends BaseApi {

    private final static String TAG = VideoApi.class.getSimpleName();

    private static volatile VideoApi instance;

    public static VideoApi getInstance() {
        if (instance == null) {
            synchronized (VideoApi.class) {
                if (instance == null) {
                    instance = new VideoApi();
                }
            }
        }
        return instance;
    }

    /** 同步服务获取视频链接
     * 根据视频id, 获取视频 url
     * */
    public String getVideoUrl(String videoId) {
        UriBuilder builder = Uri.parse(ApiUrls.getBaseUrl()).buildUpon();
        builder.appendPath("video");
        builder.appendPath("url");
        builder.appendQueryParameter("videoId", videoId);
        builder.appendQueryParameter("userId", AccountManager.getInstance().getUserId());
        // AccountManager.getUserName() supplies the token value, matching BaseApi.setUserName.
        builder.appendQueryParameter("token", AccountManager.getInstance().getUserName());

        try {
            // An interruption, a failed request or a missing "url" field is printed and ends in
            // the null return below, so callers must check for null.
            JSONObject obj = JsonFetcher.getInstance().fetchJson(builder.toString());
            return obj.getString("url");
        } catch (InterruptedException e) {
            e.printStackTrace();
        } catch (ExecutionException e) {
            e.printStackTrace();
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return null;         
    }
    
}
