package cn.welsadex.course.control.job;

import java.util.List;

import cn.welsadex.course.MainApplication;
import cn.welsadex.course.control.api.RequestCallback;
import cn.welsadex.course.domain.DatabaseManager;
import cn.welsadex.course.domain.dao.lecture.LectureDao;

import com.path.android.jobqueue.Params;

/**
 * loads the cached lectures of a course
 */
public class LectureCacheJob extends BaseJob {
  private List lectures;
  private Exception error;

  private LectureDao dao;

  private String courseId;

  private RequestCallback callback;
  private Object tag;

  /**
   * Build this on a Looper thread with a non-null callback, since onError and onResult call it
   * unchecked.
   */
  public LectureCacheJob(String courseId, RequestCallback callback, Object tag) {
    super(new Params(500));
    this.courseId = courseId;
    this.callback = callback;
    this.tag = tag;

    DatabaseManager manager = DatabaseManager.getInstance(MainApplication.getAppContext());
    dao = manager.getDaoSession().getLectureDao();
  }

  @Override
  public void onAdded() {
    // do nothing
  }

  @Override
  protected boolean shouldReRunOnThrowable(Throwable throwable) {
    return false;
  }

  @Override
  protected void onCancel() {
    // do nothing
  }

  @Override
  public void onError(Exception e) {
    callback.onFailure(e, tag);
  }

  /**
   * do work
   */
  @Override
  public void execute() {
    try {
      lectures = dao.loadLectures(courseId);
      // A null or empty list counts as failure, so onSuccess only sees non-empty lectures.
      if (lectures != null && lectures.size() != 0) {
        // do nothing
      } else {
        // An exception from setError takes precedence over the generic "no cache data".
        if (error != null) {
          throw error;
        } else {
          throw new Exception("no cache data");
        }
      }
    } catch (Throwable t) {
      // Lets checked exceptions leave undeclared; BaseJob.onRun catches them and passes the original
      // to onError.
      throw sneakyThrow(t);
    }
  }

  /**
   * Call before the job runs; it only matters when the cache is empty.
   */
  public void setError(Exception e) {
    error = e;
  }

  /**
   * deal with result
   */
  @Override
  public void onResult() {
    callback.onSuccess(lectures, tag);
  }

  // rethrows a checked exception without declaring it
  @SuppressWarnings("unchecked")
  private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
    // The cast is erased, so the throwable propagates unchanged.
    throw (T) thrown;
  }
}
