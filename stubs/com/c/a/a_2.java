// Stand-in for an obfuscated HTTP utility library (name as the code spells it): its shared HTTP cache,
// switched per method. The app sends its requests through Volley, so the switch changes nothing.
package com.c.a;

public class a_2 {
    /** the shared HTTP cache */
    public static final a_2 a = new a_2();

    /** enable or disable caching for one method */
    public void a(com.c.a.c.b.d method, boolean enabled) {
    }
}
