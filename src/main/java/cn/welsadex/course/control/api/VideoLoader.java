package cn.welsadex.course.control.api;

import cn.welsadex.course.common.net.VolleyHelper;
import cn.welsadex.course.control.account.AccountManager;
import cn.welsadex.course.control.api.url.ApiUrls;
import cn.welsadex.course.domain.entity.lecture.LectureData;
import cn.welsadex.course.utils.Uri;
import cn.welsadex.course.utils.UriBuilder;

/**
 * Fetches the URL of a video to play online; the asynchronous form of VideoApi.getVideoUrl.
 */
public class VideoLoader extends BaseApi {

    /**
     * GET <apiBase>/video/url?videoId&userId&token, answered with {"url":..}, delivered as a
     * LectureData whose path is that URL.
     */
    public void loadVideo(String videoId, RequestCallback callback, Object tag) {
        UriBuilder builder = Uri.parse(ApiUrls.getBaseUrl()).buildUpon();
        builder.appendPath("video");
        builder.appendPath("url");
        builder.appendQueryParameter("videoId", videoId);
        builder.appendQueryParameter("userId", AccountManager.getInstance().getUserId());
        builder.appendQueryParameter("token", AccountManager.getInstance().getUserName());
        VolleyHelper.get(builder.toString(), null,
                new ParsingListener(json -> new LectureData(json.getString("url"), null), callback, tag),
                new DefaultErrorListener(callback, tag), tag);
    }
}
