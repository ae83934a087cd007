package cn.welsadex.course.common.net;

import com.a.a.p;
import com.a.a.v;
import com.a.a.w;
import com.a.a.x;

import java.io.UnsupportedEncodingException;
import java.util.HashMap;
import java.util.Map;

public class MultipartRequest extends p implements MultipartParams {
    private Map fileParams = new HashMap<>();
    private Map stringParams = new HashMap<>();

    private final x listener;

    public MultipartRequest( int method, String url, x listener2, w errorListener ) {
        super(method, url, errorListener);
        this.listener = listener2;
    }

    /**
     * Decodes the body with the charset name returned by com.a.a.a.i.a(response.c). An unsupported
     * name falls back to the platform default charset.
     */
    @Override
    protected v a( com.a.a.m_2 response ) {
        String parsed;
        try {
            parsed = new String(response.b, com.a.a.a.i.a(response.c));
        } catch (UnsupportedEncodingException e) {
            parsed = new String(response.b);
        }
        return v.a(parsed, com.a.a.a.i.a(response));
    }

    @Override
    public Map getFileParams() {
        return fileParams;
    }

    @Override
    protected void a( Object response ) {
        deliverString((String) response);
    }

    /**
     * With a null listener the result is dropped without notice.
     */
    protected void deliverString( String response ) {
        if (listener != null) {
            listener.a(response);
        }
    }

    @Override
    public Map getStringParams() {
        return stringParams;
    }

    /**
     * Null keeps MultipartHttpStack from adding a Content-Type header, which leaves the multipart
     * entity's own type in use.
     */
    @Override
    public String c() {
        return null;
    }
}
