package cn.welsadex.course.control.job;

/**
 * callback when job is done
 */
public interface DoneCallback {
  /**
   * Runs on the job's constructing thread, only after execute succeeded.
   */
  void onDone();
}
