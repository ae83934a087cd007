// Adapter: Volley's Response (com.mcxiaoke.volley:library 1.0.19) under the name the code spells.
package com.a.a;

import com.android.volley.Cache;
import com.android.volley.Response;

public final class v {
    final Response<Object> response;

    private v(Response<Object> response) {
        this.response = response;
    }

    /** Response.success. */
    public static v a(Object result, Cache.Entry cacheEntry) {
        return new v(Response.success(result, cacheEntry));
    }

    /** Response.error. */
    public static v a(ac error) {
        return new v(Response.<Object>error(error));
    }
}
