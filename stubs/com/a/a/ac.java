// Adapter: Volley's VolleyError (com.mcxiaoke.volley:library 1.0.19) under the name the code spells.
// It is also a com.net.request.VolleyError, so every error type the screens declare takes it.
package com.a.a;

import com.android.volley.NetworkError;
import com.android.volley.ParseError;
import com.android.volley.ServerError;
import com.android.volley.TimeoutError;
import com.android.volley.VolleyError;

public class ac extends com.net.request.VolleyError {
    /** The network response, or null. */
    public final m_2 a;

    public ac() {
        a = null;
    }

    public ac(Throwable cause) {
        super(cause);
        a = null;
    }

    ac(m_2 response) {
        super(response);
        a = response;
    }

    /** Volley's error as the ac type the code tests for (NoConnectionError is a NetworkError). */
    static ac of(VolleyError error) {
        if (error instanceof ac) {
            return (ac) error;
        }
        m_2 response = m_2.of(error.networkResponse);
        if (error instanceof TimeoutError) {
            return response != null ? new ab(response) : new ab(error);
        } else if (error instanceof NetworkError) {
            return response != null ? new l(response) : new l(error);
        } else if (error instanceof ServerError) {
            return response != null ? new aa(response) : new aa(error);
        } else if (error instanceof ParseError) {
            return response != null ? new o(response) : new o(error);
        }
        return response != null ? new ac(response) : new ac(error);
    }
}
