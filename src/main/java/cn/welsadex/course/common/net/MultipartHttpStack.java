/*
 * Routes Volley requests down one of two HTTP paths. Requests that implement MultipartParams are
 * rebuilt as Apache HttpClient requests carrying a multipart/form-data entity, and all others go
 * to the parent UrlConnectionStack. On the multipart path, performMultipartRequest calls
 * createRequest to choose the method and attach the entity through addMultipartEntity, then
 * applies headers and the socket timeout and runs the request on a new DefaultHttpClient. The
 * helpers are static and keep no state between calls.
 */
package cn.welsadex.course.common.net;

import com.android.volley.AuthFailureError;
import com.android.volley.Request;

import java.io.File;
import java.io.IOException;
import java.util.Map;
import java.util.Set;

import org.apache.http.HttpResponse;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpDelete;
import org.apache.http.client.methods.HttpEntityEnclosingRequestBase;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.client.methods.HttpPatch;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.client.methods.HttpPut;
import org.apache.http.client.methods.HttpUriRequest;
import org.apache.http.entity.ByteArrayEntity;
import org.apache.http.entity.ContentType;
import org.apache.http.entity.mime.HttpMultipartMode;
import org.apache.http.entity.mime.MultipartEntityBuilder;
import org.apache.http.entity.mime.content.FileBody;
import org.apache.http.entity.mime.content.StringBody;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.params.HttpConnectionParams;
import org.apache.http.params.HttpParams;
import org.apache.http.protocol.HTTP;

public class MultipartHttpStack extends UrlConnectionStack {
    private static final String TAG = MultipartHttpStack.class.getSimpleName();
    /**
     * Builds the entity only for MultipartParams requests; other requests leave the Apache request
     * without a body. File parts are added first and text parts second, each named by its map key.
     * Both maps must be non-null because their entry sets are iterated directly.
     */
    private static void addMultipartEntity(HttpEntityEnclosingRequestBase httpRequest,  Request request) {
        if (request instanceof MultipartParams) {
            MultipartEntityBuilder builder = MultipartEntityBuilder.create();
            builder.setMode(HttpMultipartMode.BROWSER_COMPATIBLE);

            Set<Map.Entry<String, File>> fileParams = ((MultipartParams) request).getFileParams().entrySet();
            for (Map.Entry<String, File> param : fileParams) {
                builder.addPart(param.getKey(), new FileBody(param.getValue()));
            }

            // Every text part is sent as text/plain in UTF-8, so non-ASCII values keep their
            // characters.
            ContentType contentType = ContentType.create(HTTP.PLAIN_TEXT_TYPE, HTTP.UTF_8);
            Set<Map.Entry<String, String>> stringParams = ((MultipartParams) request)
                .getStringParams()
                .entrySet();
            for (Map.Entry<String, String> param : stringParams) {
                // A value that fails to become a StringBody is printed and dropped, and the
                // remaining parts are still sent.
                try {
                    builder.addPart(param.getKey(), new StringBody(param.getValue(), contentType));
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            httpRequest.setEntity(builder.build());
        }
    }

    /**
     * Uses setHeader, so a later call with the same name replaces the earlier value instead of
     * adding a second header.
     */
    private static void addHeaders(HttpUriRequest httpRequest, Map<String, String> headers) {
        for (String key : headers.keySet()) {
            httpRequest.setHeader(key, headers.get(key));
        }
    }

    /**
     * Maps Volley's method codes to Apache request types: -1 picks POST or GET from the body, 0 is
     * GET, 1 POST, 2 PUT, 3 DELETE and 7 PATCH. Any other code, such as HEAD at 4, throws
     * IllegalStateException. Only POST, PUT and PATCH get the multipart entity.
     */
    @SuppressWarnings("deprecation")
    static HttpUriRequest createRequest(Request request,
        Map<String, String> additionalHeaders) throws AuthFailureError {
        HttpUriRequest res;
        switch (request.getMethod()) {
            case -1: {
                // If the request's post body is null, then the assumption is
                // that the request is GET. Otherwise, it is assumed that the
                // request is a POST.
                byte[] postBody = request.getPostBody();
                // In this case the body is the raw bytes from getPostBody, not the multipart maps.
                if (postBody != null) {
                    HttpPost postRequest = new HttpPost(request.getUrl());
                    if (request.getBodyContentType() != null) {
                        postRequest.addHeader("Content-Type", request.getBodyContentType());
                    }
                    postRequest.setEntity(new ByteArrayEntity(postBody));
                    res = postRequest;
                } else {
                    res = new HttpGet(request.getUrl());
                }
                break;
            }
            case 0: { // GET
                res = new HttpGet(request.getUrl());
                break;
            }
            case 1: { // POST
                HttpPost postRequest = new HttpPost(request.getUrl());
                if (request.getBodyContentType() != null) {
                    postRequest.addHeader("Content-Type", request.getBodyContentType());
                }
                // For MultipartRequest, getBodyContentType() returns null, so no Content-Type header is set here.
                // The entity's own multipart type, with its boundary, is used instead.
                addMultipartEntity(postRequest, request);
                res = postRequest;
                break;
            }
            case 2: { // PUT
                // VolleyHelper.upload sends with method 2, so uploads take this branch.
                HttpPut putRequest = new HttpPut(request.getUrl());
                if (request.getBodyContentType() != null) {
                    putRequest.addHeader("Content-Type", request.getBodyContentType());
                }
                addMultipartEntity(putRequest, request);
                res = putRequest;
                break;
            }
            case 3: { // DELETE
                // DELETE carries no entity, so the parts of a multipart DELETE are not sent.
                res = new HttpDelete(request.getUrl());
                break;
            }
            case 7: { // PATCH
                HttpPatch PatchRequest = new HttpPatch(request.getUrl());
                if (request.getBodyContentType() != null) {
                    PatchRequest.addHeader("Content-Type", request.getBodyContentType());
                }
                addMultipartEntity(PatchRequest, request);
                res = PatchRequest;
                break;
            }
            default: {
                throw new IllegalStateException("Unknown request method.");
            }
        }
        return res;
    }

    @Override
    public HttpResponse performRequest(Request request, Map additionalHeaders)
        throws IOException, AuthFailureError {
        // Everything that is not MultipartParams is handled by UrlConnectionStack unchanged.
        if (!(request instanceof MultipartParams)) {
            return super.performRequest(request, additionalHeaders);
        }

        return performMultipartRequest(request, additionalHeaders);
    }

    @SuppressWarnings("deprecation") public HttpResponse performMultipartRequest(Request request,
        Map<String, String> additionalHeaders) throws IOException, AuthFailureError {
        HttpUriRequest httpRequest = createRequest(request, additionalHeaders);
        // Headers from getHeaders() are applied after additionalHeaders, so on a name clash that value
        // wins.
        addHeaders(httpRequest, additionalHeaders);
        addHeaders(httpRequest, request.getHeaders());
        // getTimeoutMs reports the retry policy's current timeout, for example 50000 from
        // VolleyHelper.upload, and that becomes the socket read timeout. No connect timeout is set
        // here.
        HttpParams httpParams = httpRequest.getParams();
        int timeoutMs = request.getTimeoutMs();
        if (timeoutMs != -1) {
            HttpConnectionParams.setSoTimeout(httpParams, timeoutMs);
        }
        // A new client is built for each call from the request's params, so multipart requests
        // share no connection pool or cookie store.
        HttpClient httpClient = new DefaultHttpClient(httpParams);
        return httpClient.execute(httpRequest);
    }
}
