/*
 * Turns a job's result message into one call on that job: what 0 calls onError with the throwable
 * from obj, and what 1 calls onResult.
 */
package cn.welsadex.course.control.job;

import android.os.Handler;
import android.os.Message;

class ResultHandler extends Handler {
  private BaseJob job;

  public ResultHandler(BaseJob job) {
    super();
    this.job = job;
  }

  @Override
  public void handleMessage(Message msg) {
    // null protection
    if (job != null) {
      switch (msg.what) {
        case 0:
          job.onError((Exception) msg.obj);
          break;
        case 1:
          job.onResult();
          break;
        default:
          break;
      }
      // deliver only once
      job = null;
    }
  }
}
