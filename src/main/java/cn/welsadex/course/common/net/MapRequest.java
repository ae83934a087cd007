/*
 * StringRequest whose body parameters are the caller's map, returned unchanged by getParams.
 * Volley form-encodes a non-empty map and sends no body for a null or empty one. VolleyHelper.put
 * uses it for PUT calls.
 */
package cn.welsadex.course.common.net;

import com.android.volley.Response;
import com.android.volley.toolbox.StringRequest;

import java.util.Map;

final class MapRequest extends StringRequest {

    final Map params;

    MapRequest(int method,
               String url,
               Response.Listener listener,
               Response.ErrorListener errorListener,
               Map params) {
        super(method, url, listener, errorListener);
        this.params = params;
    }

    @Override
    protected Map getParams() {
        return params;
    }
}
