/*
 * Volley request that carries its body as two maps, one of files and one of text values, instead
 * of as encoded bytes. MultipartHttpStack detects MultipartParams and builds the multipart body
 * from them. The response body is decoded to a String and handed to the listener on delivery.
 * Subclasses can replace the maps by overriding the two getters.
 */
package cn.welsadex.course.common.net;

import com.android.volley.NetworkResponse;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.toolbox.HttpHeaderParser;

import java.io.UnsupportedEncodingException;
import java.util.HashMap;
import java.util.Map;

public class MultipartRequest extends Request implements MultipartParams {
    /**
     * Starts empty and is returned directly, so callers can put parts into it before queueing.
     */
    private Map fileParams = new HashMap<>();
    private Map stringParams = new HashMap<>();

    private final Response.Listener listener;

    public MultipartRequest( int method, String url, Response.Listener listener2, Response.ErrorListener errorListener ) {
        super(method, url, errorListener);
        this.listener = listener2;
    }

    /**
     * Decodes the body with the charset name returned by HttpHeaderParser.parseCharset(response.headers). An unsupported
     * name falls back to the platform default charset.
     */
    @Override
    protected Response parseNetworkResponse( NetworkResponse response ) {
        String parsed;
        try {
            parsed = new String(response.data, HttpHeaderParser.parseCharset(response.headers));
        } catch (UnsupportedEncodingException e) {
            parsed = new String(response.data);
        }
        return Response.success(parsed, HttpHeaderParser.parseCacheHeaders(response));
    }

    @Override
    public Map getFileParams() {
        return fileParams;
    }

    @Override
    protected void deliverResponse( Object response ) {
        // The cast holds because parseNetworkResponse always produces a String.
        deliverString((String) response);
    }

    protected void deliverString( String response ) {
        // With no listener, the response is dropped.
        if (listener != null) {
            listener.onResponse(response);
        }
    }

    @Override
    public Map getStringParams() {
        return stringParams;
    }

    @Override
    public String getBodyContentType() {
        return null;
    }
}
