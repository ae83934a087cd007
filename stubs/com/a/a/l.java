// Adapter: Volley's NetworkError (com.mcxiaoke.volley:library 1.0.19) under the name the code spells.
package com.a.a;

public class l extends ac {
    public l(Throwable cause) {
        super(cause);
    }

    l(m_2 response) {
        super(response);
    }
}
