// Adapter: Volley's toolbox.StringRequest (com.mcxiaoke.volley:library 1.0.19) under the name the code
// spells: the body is decoded with the response's charset and handed to the listener as a String.
package com.a.a.a;

import com.a.a.v;
import com.a.a.w;
import com.a.a.x;

import java.io.UnsupportedEncodingException;

public class q extends com.a.a.p {
    private final x listener;

    public q(int method, String url, x listener, w errorListener) {
        super(method, url, errorListener);
        this.listener = listener;
    }

    @Override
    protected v a(com.a.a.m_2 response) {
        String parsed;
        try {
            parsed = new String(response.b, i.a(response.c));
        } catch (UnsupportedEncodingException e) {
            parsed = new String(response.b);
        }
        return v.a(parsed, i.a(response));
    }

    @Override
    protected void a(Object response) {
        if (listener != null) {
            listener.a(response);
        }
    }
}
