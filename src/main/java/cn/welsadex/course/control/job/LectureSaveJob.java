package cn.welsadex.course.control.job;

import java.util.List;

import cn.welsadex.course.MainApplication;
import cn.welsadex.course.domain.DatabaseManager;
import cn.welsadex.course.domain.dao.lecture.LectureDao;

import com.path.android.jobqueue.c_2;
import com.path.android.jobqueue.j;

/**
 * saves the lectures of a course
 */
public class LectureSaveJob extends c_2 {
  private List lectures;

  private LectureDao dao;

  private String courseId;

  /**
   * Extends c_2 directly rather than BaseJob, so no success or error callback reaches the caller.
   */
  public LectureSaveJob(String courseId, List lectures) {
    super(new j(500));
    this.courseId = courseId;
    // The list is kept by reference, so changes made before the job runs change what is saved.
    this.lectures = lectures;

    DatabaseManager manager = DatabaseManager.getInstance(MainApplication.getAppContext());
    dao = manager.getDaoSession().getLectureDao();
  }

  @Override
  public void a() {
    // do nothing
  }

  @Override
  protected boolean a(Throwable throwable) {
    return false;
  }

  @Override
  protected void d() {
    // do nothing
  }

  /**
   * do work
   */
  @Override
  public void e() {
    dao.saveLectures(courseId, lectures);
  }
}
