/*
 * Fetches a JSON object synchronously: fetchJson queues a GET on the shared API request queue with
 * a RequestFuture as both listener and error listener, then blocks on the future until Volley
 * delivers a result. The singleton uses double-checked locking on a volatile field so that only
 * one instance is created across threads.
 */
package cn.welsadex.course.common.net;

import cn.welsadex.course.MainApplication;
import cn.welsadex.course.utils.Logger;

import com.android.volley.toolbox.JsonObjectRequest;
import com.android.volley.toolbox.RequestFuture;

import java.util.concurrent.ExecutionException;

import org.json.JSONObject;

public class JsonFetcher {
    private static final String TAG = JsonFetcher.class.getSimpleName();
    private static volatile JsonFetcher instance;

    public static JsonFetcher getInstance() {
        if (instance == null) {
            synchronized (JsonFetcher.class) {
                if (instance == null) {
                    instance = new JsonFetcher();
                }
            }
        }

        return instance;
    }

    public JSONObject fetchJson(String url) throws InterruptedException, ExecutionException {
        Logger.debug(TAG, "get " + url);

        RequestFuture future = RequestFuture.newFuture();

        JsonObjectRequest request = new JsonObjectRequest(0, url, (JSONObject) null, future, future);
        MainApplication.getApiClient().add(request);

        // Blocks the calling thread with no time limit of its own; a Volley error arrives as an
        // ExecutionException that wraps it.
        return (JSONObject) future.get();
    }
}
