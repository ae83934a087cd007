/*
 * Sends a JSONObject's top-level fields as form parameters rather than as a JSON body: getParams
 * turns each key into a string entry, which StringRequest then URL-encodes. VolleyHelper.postJson
 * builds it for POST calls.
 */
package cn.welsadex.course.common.net;

import cn.welsadex.course.utils.Logger;

import com.android.volley.Response;
import com.android.volley.toolbox.StringRequest;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

final class JsonBodyRequest extends StringRequest {

    final JSONObject jsonBody;

    JsonBodyRequest(int method,
                    String url,
                    Response.Listener listener,
                    Response.ErrorListener errorListener,
                    JSONObject jsonBody) {
        super(method, url, listener, errorListener);
        this.jsonBody = jsonBody;
    }

    @Override
    protected Map getParams() {
        Map params = new HashMap();

        // A null jsonBody gives an empty map, so no parameters are sent. Example:
        // {"id":5,"name":"a"} becomes id=5 and name=a, because getString coerces the number to
        // text.
        if (jsonBody != null) {
            Iterator iterator = jsonBody.keys();
            while (iterator.hasNext()) {
                String key = (String) iterator.next();
                try {
                    params.put(key, jsonBody.getString(key));
                } catch (JSONException e) {
                    Logger.info("VolleyHelper", e.getMessage());
                }
            }
        }
        cn.welsadex.course.utils.Logger.debug("VolleyHelper", params.toString());
        return params;
    }
}
