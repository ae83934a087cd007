package cn.welsadex.course.control.job;

import android.content.Context;

import cn.welsadex.course.common.ClassNotInitException;

import com.path.android.jobqueue.b.a_2;
import com.path.android.jobqueue.b.c_2;
import com.path.android.jobqueue.e_2;

/**
 * singleton wrapper around the job queue manager
 */
public class JobManager extends e_2 {
  private static JobManager instance;

  private JobManager(Context context, a_2 config) {
    super(context, config);
  }

  /**
   * Throws ClassNotInitException until initialize has run.
   */
  public static JobManager getInstance() {
    if (instance == null) {
      throw new ClassNotInitException(JobManager.class.getSimpleName());
    }
    return instance;
  }

  public static void initialize(Context context) {
    a_2 defaultConfiguration = new c_2(context)
        .a(new JobLogger())
        .c(1)
        .b(3)
        .d(3)
        .a(120)
        .a();
    // A second call replaces the instance; earlier references keep the old manager.
    instance = new JobManager(context, defaultConfiguration);
  }
}
