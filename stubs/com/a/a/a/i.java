// Adapter: Volley's toolbox.HttpHeaderParser (com.mcxiaoke.volley:library 1.0.19) under the name the
// code spells.
package com.a.a.a;

import com.android.volley.Cache;
import com.android.volley.toolbox.HttpHeaderParser;

import java.util.Map;

public class i {
    /** parseCharset */
    @SuppressWarnings("unchecked")
    public static String a(Map headers) {
        return HttpHeaderParser.parseCharset(headers);
    }

    /** parseCharset with a default */
    @SuppressWarnings("unchecked")
    public static String a(Map headers, String defaultCharset) {
        return HttpHeaderParser.parseCharset(headers, defaultCharset);
    }

    /** parseCacheHeaders */
    public static Cache.Entry a(com.a.a.m_2 response) {
        return HttpHeaderParser.parseCacheHeaders(response);
    }
}
