/*
 * Sends the job queue library's log output to Android Log under the JOBS tag, formatting each
 * message with String.format.
 */
package cn.welsadex.course.control.job;

import android.util.Log;

import com.path.android.jobqueue.log.CustomLogger;

final class JobLogger implements CustomLogger {
  @Override
  public void d(String text, Object... args) {
    Log.d("JOBS", String.format(text, args));
  }

  @Override
  public void e(Throwable t, String text, Object... args) {
    Log.e("JOBS", String.format(text, args), t);
  }

  /**
   * Reports debug as always on, so the library passes its debug lines here as well.
   */
  @Override
  public boolean isDebugEnabled() {
    return true;
  }

  @Override
  public void e(String text, Object... args) {
    Log.e("JOBS", String.format(text, args));
  }

}
