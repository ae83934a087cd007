// Adapter: Volley's RequestQueue (com.mcxiaoke.volley:library 1.0.19) under the name the code spells.
package com.a.a;

import com.android.volley.Cache;
import com.android.volley.Network;
import com.android.volley.RequestQueue;

public class s extends RequestQueue {
    public s(Cache cache, Network network) {
        super(cache, network);
    }

    /** add */
    public p a(p request) {
        add(request);
        return request;
    }

    /** cancelAll(tag) */
    public void a(Object tag) {
        cancelAll(tag);
    }
}
