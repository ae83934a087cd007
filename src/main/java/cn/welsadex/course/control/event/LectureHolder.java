/*
 * Wraps one Lecture, set in the constructor and exposed only through the getter.
 */
package cn.welsadex.course.control.event;

import cn.welsadex.course.domain.entity.lecture.Lecture;

public class LectureHolder {
  private Lecture lecture;

  public LectureHolder(Lecture lecture) {
    this.lecture = lecture;
  }

  public Lecture getLecture() {
    return lecture;
  }
}
