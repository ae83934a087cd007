// Adapter: Volley's Response.ErrorListener (com.mcxiaoke.volley:library 1.0.19) under the name the
// code spells. Volley's own errors reach a(ac) as the matching ac types.
package com.a.a;

import com.android.volley.Response;
import com.android.volley.VolleyError;

public interface w extends Response.ErrorListener {
    void a(ac error);

    @Override
    default void onErrorResponse(VolleyError error) {
        a(ac.of(error));
    }
}
