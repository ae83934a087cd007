/*
 * Reads a course price from the local lecture store on a consumer thread and posts it with its
 * course id on the default EventBus. It extends Job directly, so no result handler is involved and
 * nothing reaches a caller on failure.
 */
package cn.welsadex.course.control.job;

import cn.welsadex.course.MainApplication;
import cn.welsadex.course.control.event.CoursePrice;
import cn.welsadex.course.domain.DatabaseManager;
import cn.welsadex.course.domain.dao.lecture.LectureDao;

import com.path.android.jobqueue.Job;
import com.path.android.jobqueue.Params;

/**
 * loads the course price and posts it as an event
 */
public class PriceLoadJob extends Job {
  private String courseId;
  private LectureDao dao;

  public PriceLoadJob(String courseId) {
    super(new Params(500));
    this.courseId = courseId;
    DatabaseManager manager = DatabaseManager.getInstance(MainApplication.getAppContext());
    dao = manager.getDaoSession().getLectureDao();
  }

  @Override
  public void onAdded() {

  }

  @Override
  protected boolean shouldReRunOnThrowable(Throwable throwable) {
    // A failed run is dropped rather than retried, and no price event is posted.
    return false;
  }

  @Override
  protected void onCancel() {

  }

  @Override
  public void onRun() {
    float price = dao.getCoursePrice(courseId);
    // The post happens on the consumer thread, and subscribers receive it according to their own
    // thread mode.
    de.greenrobot.event.EventBus.getDefault().post(new CoursePrice(price, courseId));
  }
}
