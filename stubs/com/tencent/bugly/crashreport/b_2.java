// Stand-in for Tencent Bugly's CrashReport.UserStrategy (name as the code spells it): keeps the values
// set on it; nothing is reported.
package com.tencent.bugly.crashreport;

import android.content.Context;

public class b_2 {
    private String appVersion;
    private String appChannel;
    private long appReportDelay;

    public b_2(Context context) {
    }

    /** setAppVersion */
    public b_2 a(String appVersion) {
        this.appVersion = appVersion;
        return this;
    }

    /** setAppChannel */
    public b_2 b(String appChannel) {
        this.appChannel = appChannel;
        return this;
    }

    /** setAppReportDelay */
    public b_2 a(long delayMs) {
        this.appReportDelay = delayMs;
        return this;
    }
}
