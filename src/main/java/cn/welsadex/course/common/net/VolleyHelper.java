/*
 * Static entry points that build a request for each HTTP verb and add it to the shared queue from
 * MainApplication.getApiClient(). Each call returns immediately, and results come back through the
 * listeners. Apart from postJson, every method drops a null URL, warns through logIfServerError,
 * tags the request when a tag is given so that cancelAll can stop it, and sets a retry policy with
 * no retries.
 */
package cn.welsadex.course.common.net;

import android.util.Log;

import cn.welsadex.course.MainApplication;
import cn.welsadex.course.control.api.config.ServerConfig;
import cn.welsadex.course.utils.Logger;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Response;
import com.android.volley.toolbox.JsonObjectRequest;

import java.util.Map;

import org.json.JSONObject;

public class VolleyHelper {

    public static void cancelAll( Object tag ) {
        // Volley's cancelAll rejects a null tag with IllegalArgumentException, so a null tag is
        // ignored here.
        if (tag != null) {
            MainApplication.getApiClient().cancelAll(tag);
        }
    }

    private static void logIfServerError(String url) {
        // warn when the url points at neither configured server
        if (url != null && !(url.startsWith(ServerConfig.getInstance().getPrimaryUrl()) || url.startsWith(ServerConfig.getInstance().getSecondaryUrl()))) {
            Logger.error("VolleyHelper", " 测试服务器错误, 请查看" + url);
        }
    }

    public static void delete(String url, Response.Listener listener, Response.ErrorListener errorListener, Object tag) {
        if (url == null) {
            return;
        }

        logIfServerError(url);

        BasicRequest request = new BasicRequest(3, url, listener, errorListener);
        if (tag != null) {
            request.setTag(tag);
        }
        // A 10000 ms timeout, zero retries and a backoff multiplier of 1, so a timeout fails on
        // the first attempt instead of being retried.
        request.setRetryPolicy(new DefaultRetryPolicy(10000,
            0,
            1.0F));
        Logger.info("VolleyHelper", "volley DELETE: " + url);
        MainApplication.getApiClient().add(request);
    }

    public static void post(String url, Map params, Response.Listener listener, Response.ErrorListener errorListener, Object tag) {
        if (url == null) {
            return;
        }

        logIfServerError(url);
        ParamsRequest request = new ParamsRequest(1, url, listener, errorListener, params);
        request.setRetryPolicy(new DefaultRetryPolicy(10000, 0, 1.0F));
        if (tag != null) {
            request.setTag(tag);
        }
        Logger.info("VolleyHelper", "volley POST: " + url);
        MainApplication.getApiClient().add(request);
    }

    public static void upload( String url, Map fileParams, Map stringParams,
                               Response.Listener listener, Response.ErrorListener errorListener, Object tag ) {
        if (url == null) {
            return;
        }

        logIfServerError(url);

        // Method 2 sends the upload as a PUT, and MultipartHttpStack builds the multipart body
        // from the two maps.
        MultipartUploadRequest request = new MultipartUploadRequest(2, url, listener,
                errorListener, fileParams, stringParams);
        if (tag != null) {
            request.setTag(tag);
        }
        // Uploads get 50000 ms, five times the 10000 ms used by the other calls, before the single
        // attempt times out.
        request.setRetryPolicy(new DefaultRetryPolicy(50000,
                        0,
                        1.0F));
        android.util.Log.i("VolleyHelper", " volley put : uploadFile " + url);
        MainApplication.getApiClient().add(request);
    }

    public static void get(String api, JSONObject body, Response.Listener listener, Response.ErrorListener errorListener,
                           Object tag) {
        if (api == null) {
            return;
        }

        logIfServerError(api);
        // Method 0 is GET, and the response is parsed into a JSONObject for the listener.
        JsonObjectRequest request = new JsonObjectRequest(0, api, body, listener, errorListener);
        if (tag != null) {
            request.setTag(tag);
        }

        request.setRetryPolicy(new DefaultRetryPolicy(10000,
                        0,
                        1.0F));
        Logger.info("VolleyHelper", "volley GET: " + api);
        MainApplication.getApiClient().add(request);
    }

    public static void put(String api, Map params, Response.Listener listener,
                           Response.ErrorListener errorListener, Object tag) {
        if (api == null) {
            return;
        }

        logIfServerError(api);
        // Method 2 is PUT, with the params form-encoded by MapRequest.
        MapRequest request = new MapRequest(2, api, listener, errorListener, params);
        if (tag != null) {
            request.setTag(tag);
        }
        request.setRetryPolicy(new DefaultRetryPolicy(10000,
                        0,
                        1.0F));
        Logger.info("VolleyHelper", "volley PUT: " + api);
        MainApplication.getApiClient().add(request);
    }

    /**
     * Unlike the other helpers, a null listener also drops the call. Neither logIfServerError nor
     * a retry policy is applied here.
     */
    public static void postJson(String api, JSONObject jsonBody,
                                Response.Listener listener,
                                Response.ErrorListener errorListener, Object tag) {
        if (api == null || listener == null) {
            return;
        }

        // Method 1 is POST; JsonBodyRequest flattens the top-level fields of jsonBody into form
        // parameters, so the server receives form data rather than JSON text.
        JsonBodyRequest request = new JsonBodyRequest(1, api, listener, errorListener, jsonBody);
        if (tag != null) {
            request.setTag(tag);
        }
        // Without setRetryPolicy, Volley's default retry policy applies, which allows one retry,
        // unlike the other helpers here.
        MainApplication.getApiClient().add(request);
    }

}
