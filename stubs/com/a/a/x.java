// Adapter: Volley's Response.Listener (com.mcxiaoke.volley:library 1.0.19) under the name the code spells.
package com.a.a;

import com.android.volley.Response;

public interface x extends Response.Listener<Object> {
    void a(Object response);

    @Override
    default void onResponse(Object response) {
        a(response);
    }
}
