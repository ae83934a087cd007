// Stand-in for Tencent Bugly's CrashReport and its UserStrategy. No crash-report service can be had
// here, so initialising reports nothing; the strategy keeps the values set on it.
package com.tencent.bugly.crashreport;

import android.content.Context;

public class CrashReport {
    public static void initCrashReport(Context context, String appId, boolean debug,
            UserStrategy strategy) {
    }

    public static class UserStrategy {
        private String appVersion;
        private String appChannel;
        private long appReportDelay;

        public UserStrategy(Context context) {
        }

        public UserStrategy setAppVersion(String appVersion) {
            this.appVersion = appVersion;
            return this;
        }

        public UserStrategy setAppChannel(String appChannel) {
            this.appChannel = appChannel;
            return this;
        }

        public UserStrategy setAppReportDelay(long delayMs) {
            this.appReportDelay = delayMs;
            return this;
        }
    }
}
