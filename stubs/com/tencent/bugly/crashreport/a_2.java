// Stand-in for Tencent Bugly's CrashReport (name as the code spells it). No crash-report service can be
// had here, so initialising reports nothing.
package com.tencent.bugly.crashreport;

import android.content.Context;

public class a_2 {
    /** initCrashReport */
    public static void a(Context context, String appId, boolean debug, b_2 strategy) {
    }
}
