/*
 * Exposes Volley's StringRequest to this package with no body parameters; VolleyHelper.delete
 * sends it as a DELETE and gets the response as a string.
 */
package cn.welsadex.course.common.net;

import com.android.volley.Response;
import com.android.volley.toolbox.StringRequest;

final class BasicRequest extends StringRequest {

    BasicRequest(int method, String url, Response.Listener listener, Response.ErrorListener errorListener) {
        super(method, url, listener, errorListener);
    }

}
