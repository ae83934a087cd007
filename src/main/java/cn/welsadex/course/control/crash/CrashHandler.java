package cn.welsadex.course.control.crash;

import android.content.Context;
import android.os.Process;

import cn.welsadex.course.R;
import cn.welsadex.course.utils.Logger;

/**
 * handles uncaught exceptions: a crash on the watched thread shows a toast and kills the process,
 * crashes on other threads are only logged
 */
public class CrashHandler implements Thread.UncaughtExceptionHandler {
  /**
   * Log tag derived from the class name, so it follows renames.
   */
  private static final String TAG = CrashHandler.class.getSimpleName();
  /**
   * Package-private so ToastThread can read it.
   */
  Context context;
  private long threadId;

  public CrashHandler(Context context, long threadId) {
    this.context = context;
    this.threadId = threadId;
  }

  @Override
  public void uncaughtException(Thread thread, Throwable throwable) {
    // Only the thread id given at construction takes the toast-and-kill path. With CrashReporter,
    // that is the thread that called initCrashReport.
    if (thread.getId() == threadId) {
      new ToastThread(this).start();

      Logger.error(TAG, context.getResources().getString(R.string.try_again), throwable);
      try {
        // The pause gives ToastThread time to show its message before the process dies.
        Thread.sleep(3000);
      } catch (InterruptedException e) {
        Logger.error(TAG, context.getResources().getString(R.string.try_again), e);
      }
      Process.killProcess(Process.myPid());
    } else {
      Logger.error(TAG, context.getResources().getString(R.string.try_again), throwable);
    }
  }
}
