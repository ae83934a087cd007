// Adapter: Volley's NetworkResponse (com.mcxiaoke.volley:library 1.0.19) under the name the code
// spells, with the fields the code reads: a status code, b body, c headers.
package com.a.a;

import com.android.volley.NetworkResponse;

import java.util.Map;

public class m_2 extends com.net.request.NetworkResponse {
    public final int a;
    public final byte[] b;
    public final Map c;

    m_2(NetworkResponse response) {
        super(response.statusCode, response.data, response.headers, response.notModified,
                response.networkTimeMs);
        a = response.statusCode;
        b = response.data;
        c = response.headers;
    }

    static m_2 of(NetworkResponse response) {
        if (response == null || response instanceof m_2) {
            return (m_2) response;
        }
        return new m_2(response);
    }
}
