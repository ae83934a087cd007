package cn.welsadex.course.control.job;

import android.os.Message;

import java.io.IOException;
import java.util.concurrent.ExecutionException;

import org.json.JSONException;

import cn.welsadex.pay.PayException;

import com.path.android.jobqueue.Job;
import com.path.android.jobqueue.Params;

/**
 * base job class
 */
public abstract class BaseJob extends Job {
  private static final String TAG = BaseJob.class.getSimpleName();

  /**
   * Created with Handler's no-arg constructor, so the job must be built on a thread with a Looper.
   * Callbacks run there.
   */
  private ResultHandler handler;

  public BaseJob() {
    super(new Params(500));
    createHandler();
  }

  protected BaseJob(Params params) {
    super(params);

    createHandler();
  }

  private void createHandler() {
    handler = new ResultHandler(this);
  }

  /**
   * Called when the job is added, on the thread that adds it; calls onPreExecute.
   */
  @Override
  public void onAdded() {
    onPreExecute();
  }

  /**
   * Runs before execute, on the thread that adds the job.
   */
  public void onPreExecute() {
  }

  @Override
  protected boolean shouldReRunOnThrowable(Throwable throwable) {
    return false;
  }


  /**
   * do work
   */
  public abstract void execute() throws PayException, IOException, InterruptedException, ExecutionException,
      JSONException;

  @Override
  protected void onCancel() {
    // nothing
  }

  /**
   * handle error
   */
  public abstract void onError(Exception e);

  /**
   * deal with result
   */
  public abstract void onResult();

  /**
   * runs the work and posts success or failure to the handler
   */
  @Override
  public final void onRun() {
    // what 1 means success; what 0 means failure with the throwable in obj. ResultHandler depends
    // on these values.
    Message message = handler.obtainMessage();
    try {
      execute();
      message.what = 1;
      message.sendToTarget();
    } catch (Throwable e) {
      message.what = 0;
      message.obj = e;
      message.sendToTarget();
    }
  }
}
