package cn.welsadex.course.control.job;

import java.util.List;

import cn.welsadex.course.MainApplication;
import cn.welsadex.course.domain.DatabaseManager;
import cn.welsadex.course.domain.dao.lecture.LectureDao;

import com.path.android.jobqueue.Job;
import com.path.android.jobqueue.Params;

/**
 * saves the lectures of a course
 */
public class LectureSaveJob extends Job {
  private List lectures;

  private LectureDao dao;

  private String courseId;

  /**
   * Extends Job directly rather than BaseJob, so no success or error callback reaches the caller.
   */
  public LectureSaveJob(String courseId, List lectures) {
    super(new Params(500));
    this.courseId = courseId;
    // The list is kept by reference, so changes made before the job runs change what is saved.
    this.lectures = lectures;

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

  /**
   * do work
   */
  @Override
  public void onRun() {
    dao.saveLectures(courseId, lectures);
  }
}
