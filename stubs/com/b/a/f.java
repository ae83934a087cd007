// Stand-in for an obfuscated page-statistics SDK (name as the code spells it: page resume/pause and a
// debug switch). No statistics service can be had here, so every call records nothing.
package com.b.a;

import android.content.Context;

public class f {
    /** page resumed */
    public static void a(Context context) {
    }

    /** page paused */
    public static void b(Context context) {
    }

    /** debug logging on/off */
    public static void a(boolean debug) {
    }
}
