package cn.welsadex.course.common.net;

import com.android.volley.toolbox.HurlStack;

/**
 * Volley's HurlStack: sends requests over HttpURLConnection. MultipartHttpStack overrides its
 * performRequest.
 */
public class UrlConnectionStack extends HurlStack {
}
