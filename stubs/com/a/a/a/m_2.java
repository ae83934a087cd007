// Adapter: Volley's toolbox.JsonObjectRequest (com.mcxiaoke.volley:library 1.0.19) under the name the
// code spells: sends the JSON body, if any, and hands the listener a JSONObject.
package com.a.a.a;

import com.a.a.o;
import com.a.a.v;
import com.a.a.w;
import com.a.a.x;

import java.io.UnsupportedEncodingException;

import org.json.JSONException;
import org.json.JSONObject;

public class m_2 extends com.a.a.p {
    private static final String PROTOCOL_CHARSET = "utf-8";

    private final x listener;
    private final String requestBody;

    public m_2(int method, String url, JSONObject jsonRequest, x listener, w errorListener) {
        super(method, url, errorListener);
        this.listener = listener;
        this.requestBody = jsonRequest == null ? null : jsonRequest.toString();
    }

    @Override
    protected v a(com.a.a.m_2 response) {
        try {
            String json = new String(response.b, i.a(response.c, PROTOCOL_CHARSET));
            return v.a(new JSONObject(json), i.a(response));
        } catch (UnsupportedEncodingException e) {
            return v.a(new o(e));
        } catch (JSONException e) {
            return v.a(new o(e));
        }
    }

    @Override
    protected void a(Object response) {
        if (listener != null) {
            listener.a(response);
        }
    }

    @Override
    public String c() {
        return "application/json; charset=" + PROTOCOL_CHARSET;
    }

    @Override
    public byte[] getBody() {
        try {
            return requestBody == null ? null : requestBody.getBytes(PROTOCOL_CHARSET);
        } catch (UnsupportedEncodingException e) {
            return null;
        }
    }
}
