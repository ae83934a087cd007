// Adapter: Volley's Request (com.mcxiaoke.volley:library 1.0.19) under the name the code spells.
// Subclasses parse in a(m_2), deliver in a(Object) and give their form fields in b_().
package com.a.a;

import com.android.volley.AuthFailureError;
import com.android.volley.NetworkResponse;
import com.android.volley.Request;
import com.android.volley.Response;

import java.util.Map;

public abstract class p extends Request<Object> {

    public p(int method, String url, w errorListener) {
        super(method, url, errorListener);
    }

    /** parseNetworkResponse */
    protected abstract v a(m_2 response);

    /** deliverResponse */
    protected abstract void a(Object response);

    @Override
    protected Response<Object> parseNetworkResponse(NetworkResponse response) {
        return a(m_2.of(response)).response;
    }

    @Override
    protected void deliverResponse(Object response) {
        a(response);
    }

    /** getParams */
    protected Map b_() {
        return null;
    }

    @Override
    @SuppressWarnings("unchecked")
    protected Map<String, String> getParams() {
        return b_();
    }

    /** getBodyContentType */
    public String c() {
        return "application/x-www-form-urlencoded; charset=" + getParamsEncoding();
    }

    @Override
    public String getBodyContentType() {
        return c();
    }

    /** getMethod */
    public int d() {
        return getMethod();
    }

    /** getUrl */
    public String g() {
        return getUrl();
    }

    /** getHeaders */
    public Map l() {
        try {
            return getHeaders();
        } catch (AuthFailureError e) {
            throw new IllegalStateException(e);
        }
    }

    /** getPostBody */
    public byte[] r() {
        try {
            return getPostBody();
        } catch (AuthFailureError e) {
            throw new IllegalStateException(e);
        }
    }

    /** getTimeoutMs */
    public int t() {
        return getTimeoutMs();
    }

    /** setTag */
    public p b(Object tag) {
        setTag(tag);
        return this;
    }

    /** setRetryPolicy */
    public p a(f retryPolicy) {
        setRetryPolicy(retryPolicy);
        return this;
    }
}
