package cn.welsadex.course.control.job;

import cn.welsadex.course.MainApplication;
import cn.welsadex.course.control.event.CoursePrice;
import cn.welsadex.course.domain.DatabaseManager;
import cn.welsadex.course.domain.dao.lecture.LectureDao;

import com.path.android.jobqueue.c_2;
import com.path.android.jobqueue.j;

/**
 * loads the course price and posts it as an event
 */
public class PriceLoadJob extends c_2 {
  private String courseId;
  private LectureDao dao;

  /**
   * Not a BaseJob, so the only output is the CoursePrice built in e(). There is no error callback.
   */
  public PriceLoadJob(String courseId) {
    super(new j(500));
    this.courseId = courseId;
    DatabaseManager manager = DatabaseManager.getInstance(MainApplication.getAppContext());
    dao = manager.getDaoSession().getLectureDao();
  }

  @Override
  public void a() {

  }

  @Override
  protected boolean a(Throwable throwable) {
    return false;
  }

  @Override
  protected void d() {

  }

  @Override
  public void e() {
    float price = dao.getCoursePrice(courseId);
    // The course id travels with the price so receivers can tell which course it belongs to.
    de.greenrobot.event.EventBus.getDefault().post(new CoursePrice(price, courseId));
  }
}
