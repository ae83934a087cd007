package cn.welsadex.course.common.net;

import com.a.a.p;
import com.android.volley.AuthFailureError;
import com.android.volley.Request;
import com.android.volley.toolbox.HurlStack;

import java.io.IOException;
import java.util.Map;

import org.apache.http.HttpResponse;

/**
 * Volley's HurlStack: sends requests over HttpURLConnection. The app's own requests (com.a.a.p)
 * pass through a(p, Map), which MultipartHttpStack overrides.
 */
public class UrlConnectionStack extends HurlStack {

    @Override
    public HttpResponse performRequest(Request<?> request, Map<String, String> additionalHeaders)
        throws IOException, AuthFailureError {
        if (request instanceof p) {
            return a((p) request, additionalHeaders);
        }
        return super.performRequest(request, additionalHeaders);
    }

    public HttpResponse a(p request, Map additionalHeaders) throws IOException {
        try {
            return super.performRequest(request, additionalHeaders);
        } catch (AuthFailureError e) {
            throw new IOException(e);
        }
    }
}
