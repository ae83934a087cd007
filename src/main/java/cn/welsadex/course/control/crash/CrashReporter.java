/*
 * Makes a CrashHandler bound to the calling thread the default uncaught exception handler, then
 * sets up Bugly crash reporting with the app's version name and code, its UMENG_CHANNEL meta-data
 * value and a report delay.
 */
package cn.welsadex.course.control.crash;

import android.content.Context;

import cn.welsadex.course.utils.AppUtils;

import com.tencent.bugly.crashreport.CrashReport;

public class CrashReporter {
  public static void initCrashReport(Context context) {
    // The handler records the id of the thread that calls this method, so only a crash on that
    // thread ends the process.
    Thread.setDefaultUncaughtExceptionHandler(new CrashHandler(context.getApplicationContext(), Thread
        .currentThread().getId()));
    CrashReport.UserStrategy strategy = new CrashReport.UserStrategy(context.getApplicationContext());
    strategy.setAppVersion(AppUtils.getVersionName(context) + " version code is " + AppUtils.getVersionCode(context));
    strategy.setAppChannel(AppUtils.getMetaData(context, "UMENG_CHANNEL"));
    strategy.setAppReportDelay(5000L);
    CrashReport.initCrashReport(context.getApplicationContext(), "YOUR_BUGLY_APP_ID", false, strategy);
  }
}
