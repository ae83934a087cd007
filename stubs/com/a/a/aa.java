// Adapter: Volley's ServerError (com.mcxiaoke.volley:library 1.0.19) under the name the code spells.
package com.a.a;

public class aa extends ac {
    public aa(Throwable cause) {
        super(cause);
    }

    aa(m_2 response) {
        super(response);
    }
}
