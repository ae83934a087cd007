// Adapter: Volley's DefaultRetryPolicy (com.mcxiaoke.volley:library 1.0.19) under the name the code spells.
package com.a.a;

import com.android.volley.DefaultRetryPolicy;

public class f extends DefaultRetryPolicy {
    public f(int initialTimeoutMs, int maxNumRetries, float backoffMultiplier) {
        super(initialTimeoutMs, maxNumRetries, backoffMultiplier);
    }
}
