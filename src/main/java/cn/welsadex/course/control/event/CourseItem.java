/*
 * Wraps one Course, set in the constructor and never changed.
 */
package cn.welsadex.course.control.event;

import cn.welsadex.course.domain.entity.course.Course;

public class CourseItem {
  private Course course;

  public CourseItem(Course course) {
    this.course = course;
  }

  public Course getCourse() {
    return course;
  }
}
