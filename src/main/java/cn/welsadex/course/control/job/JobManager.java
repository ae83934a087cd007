/*
 * Process-wide job queue built once by initialize with a fixed configuration; getInstance throws
 * ClassNotInitException until initialize has run.
 */
package cn.welsadex.course.control.job;

import android.content.Context;

import cn.welsadex.course.common.ClassNotInitException;

import com.path.android.jobqueue.config.Configuration;

/**
 * singleton wrapper around the job queue manager
 */
public class JobManager extends com.path.android.jobqueue.JobManager {
  private static JobManager instance;

  private JobManager(Context context, Configuration config) {
    super(context, config);
  }

  public static JobManager getInstance() {
    if (instance == null) {
      throw new ClassNotInitException(JobManager.class.getSimpleName());
    }
    return instance;
  }

  public static void initialize(Context context) {
    // Keeps one to three consumer threads, adds a consumer for roughly every three queued jobs,
    // and lets idle consumers live 120 seconds.
    Configuration defaultConfiguration = new Configuration.Builder(context)
        .customLogger(new JobLogger())
        .minConsumerCount(1)
        .maxConsumerCount(3)
        .loadFactor(3)
        .consumerKeepAlive(120)
        .build();
    // A second call to initialize replaces the stored instance.
    instance = new JobManager(context, defaultConfiguration);
  }
}
