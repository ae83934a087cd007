// Adapter: Volley's ParseError (com.mcxiaoke.volley:library 1.0.19) under the name the code spells.
package com.a.a;

public class o extends ac {
    public o(Throwable cause) {
        super(cause);
    }

    o(m_2 response) {
        super(response);
    }
}
