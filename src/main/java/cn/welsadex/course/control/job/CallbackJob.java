/*
 * Job base that reduces success to a single DoneCallback call, while subclasses still supply
 * execute and onError.
 */
package cn.welsadex.course.control.job;

/**
 * a job that notifies a callback when done
 */
public abstract class CallbackJob extends BaseJob {
  private static final String TAG3 = CallbackJob.class.getSimpleName();
  private DoneCallback callback;

  public void setCallback(DoneCallback callback) {
    this.callback = callback;
  }

  /**
   * This is final, so subclasses cannot change it, and with no callback set, success is silent.
   */
  @Override
  public final void onResult() {
    if (callback != null) {
      callback.onDone();
    }
  }
}
