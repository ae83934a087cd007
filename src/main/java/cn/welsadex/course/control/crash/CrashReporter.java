package cn.welsadex.course.control.crash;

import android.content.Context;

import cn.welsadex.course.utils.AppUtils;

import com.tencent.bugly.crashreport.a_2;
import com.tencent.bugly.crashreport.b_2;

public class CrashReporter {
  public static void initCrashReport(Context context) {
    // The calling thread becomes the one whose crashes kill the process. The application context
    // avoids holding an Activity.
    Thread.setDefaultUncaughtExceptionHandler(new CrashHandler(context.getApplicationContext(), Thread
        .currentThread().getId()));
    b_2 strategy = new b_2(context.getApplicationContext());
    // For example, name 2.1 and code 7 give "2.1 version code is 7".
    strategy.a(AppUtils.getVersionName(context) + " version code is " + AppUtils.getVersionCode(context));
    strategy.b(AppUtils.getMetaData(context, "UMENG_CHANNEL"));
    strategy.a(5000L);
    a_2.a(context.getApplicationContext(), "YOUR_BUGLY_APP_ID", false, strategy);
  }
}
