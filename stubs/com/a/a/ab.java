// Adapter: Volley's TimeoutError (com.mcxiaoke.volley:library 1.0.19) under the name the code spells.
package com.a.a;

public class ab extends ac {
    public ab(Throwable cause) {
        super(cause);
    }

    ab(m_2 response) {
        super(response);
    }
}
