/*
 * Makes the URL-connection path open its connections through OkHttp by overriding createConnection
 * with an OkUrlFactory around the given client. Multipart requests still go through
 * MultipartHttpStack's Apache client. The no-argument constructor uses a default OkHttpClient, and
 * a null client is rejected.
 */
package cn.welsadex.course.common.net;

import com.squareup.okhttp.OkHttpClient;
import com.squareup.okhttp.OkUrlFactory;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URL;

public class OkHttpStack extends MultipartHttpStack {

    private final OkUrlFactory urlFactory;

    public OkHttpStack() {
        this(new OkHttpClient());
    }

    public OkHttpStack(OkHttpClient okHttpClient) {
        if (okHttpClient == null) {
            throw new NullPointerException("Client must not be null.");
        }
        this.urlFactory = new OkUrlFactory(okHttpClient);
    }

    /**
     * Every connection HurlStack opens comes from OkHttp.
     */
    @Override
    protected HttpURLConnection createConnection(URL url) throws IOException {
        return urlFactory.open(url);
    }
}
